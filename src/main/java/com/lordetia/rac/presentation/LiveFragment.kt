/*
 * Shows the program that is on air now and wires the live-stream and schedule buttons. When the
 * view is created, a persisted flag decides whether the view model checks the notification
 * permission. The view model's current-program list is then collected, and its first entry fills
 * the header views and is passed to `mediaManager`. The launcher is registered in `onCreate`, so
 * it already exists when `onViewCreated` hands it to the view model.
 */
package com.lordetia.rac.presentation

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import coil.load
import com.lordetia.rac.EnDirecteViewModel
import com.lordetia.rac.R
import com.lordetia.rac.databinding.FragmentLiveBinding
import com.lordetia.rac.domain.Analytic
import com.lordetia.rac.domain.MediaManager
import com.lordetia.rac.domain.PostAnalyticUseCase
import com.lordetia.rac.domain.RacPersistence
import com.lordetia.rac.domain.models.Program
import com.lordetia.rac.utils.timeSlotFormatted
import com.inqbarna.rac.core.utils.viewLifecycleScope
import com.wada811.viewbinding.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

@AndroidEntryPoint
class LiveFragment : Hilt_LiveFragment(R.layout.fragment_live) {
    /**
     * Registered in `onCreate` because `registerForActivityResult` must run before the fragment
     * starts. The result is only logged.
     */
    private lateinit var launcher: ActivityResultLauncher<String>
    private val binding by viewBinding(FragmentLiveBinding::bind)

    private val enDirecteViewModel: EnDirecteViewModel by viewModels()

    @Inject
    lateinit var postAnalyticUseCase: PostAnalyticUseCase
    @Inject
    lateinit var mediaManager: MediaManager
    @Inject
    lateinit var racPersistence: RacPersistence

    companion object {
        fun newInstance(): LiveFragment = LiveFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        launcher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                Timber.d("POST_NOTIFICATION PERMISSION GRANTED: $isGranted")
            }

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            // The flag is read once. If it is false, it is set to true, so the check first runs on
            // the next view creation. For example, the first run reads false and writes true, and
            // the second run reads true and checks.
            if(racPersistence.mustShowPermission.first()){
                // If the fragment is detached, the context is null and the check is skipped.
                context?.let { enDirecteViewModel.checkNotificationPermission(it, launcher) }
            }else{
                racPersistence.setMustShowPermission(true)
            }
        }
        // Repeats of an equal list are skipped. The view lifecycle scope stops collection when the
        // view is destroyed, so `binding` is not touched afterwards.
        enDirecteViewModel.currentProgram
            .distinctUntilChanged()
            .onEach(::onCurrentProgramChanges)
            .launchIn(viewLifecycleScope)

        binding.mainStreamPlay.setOnClickListener {
            lifecycleScope.launch {
               mediaManager.playFromLive()
            }
        }
        binding.graella.setOnClickListener {
            lifecycleScope.launch {
                postAnalyticUseCase.post(
                    Analytic.Event(
                        "open_screen",
                        "screen" to "graella"
                    )
                )
            }
            // The activity opens at once, without waiting for the analytics post to finish.
            startActivity(GraellaActivity.getCallingIntent(requireActivity()))
        }
    }

    private fun onCurrentProgramChanges(currentPrograms: List<Program>) {
        with(binding) {
            // An empty list leaves the views as they were. Entries after the first are ignored.
            currentPrograms.getOrNull(0)?.let { mainProgram ->
                mainTitle.text = mainProgram.title
                mainSubtitle.text = mainProgram.subtitle
                mainSchedule.text = mainProgram.timeSlotFormatted()
                mainProgramImage.load(mainProgram.images.app) {
                    crossfade(true)
                }
                // Moves the guideline to 90% of the parent size.
                mainTextEndGuideline.setGuidelinePercent(0.9f)
                // The player also receives the program that is now shown.
                mediaManager.updateLiveProgram(mainProgram)
            }
        }
    }
}
