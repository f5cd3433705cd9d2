/*
 * A full-screen player for live radio that shows the current program's title, subtitle and image.
 * Its launch intent can ask it to start live playback as soon as it is created. The playback kind
 * from MediaManager is collected for the activity's lifetime, but only Live and AltLive kinds
 * update the screen. The image view is tagged with a shared transition name so a caller can
 * animate into it.
 */
package com.lordetia.rac.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import coil.load
import com.lordetia.rac.R
import com.lordetia.rac.databinding.ExpandedPlayerLiveActivityBinding
import com.lordetia.rac.domain.MediaManager
import com.lordetia.rac.domain.RacAlarmManager
import com.lordetia.rac.domain.models.Program
import com.lordetia.rac.utils.PodcastStatusHelper
import com.wada811.viewbinding.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class ExpandedPlayerLiveActivity : Hilt_ExpandedPlayerLiveActivity(R.layout.expanded_player_live_activity) {

    companion object {
        private const val EXTRA_PLAY = "ExpandedPlayerActivity::play"
        /**
         * Public so the launching screen can give its own image the same transition name.
         */
        const val VIEW_NAME_IMAGE = "ExpandedPlayerActivity::image"
        /**
         * JvmStatic lets Java callers use this without going through Companion; play defaults to
         * false, so the screen opens without starting playback.
         */
        @JvmStatic
        fun getCallingIntent(context: Context, play: Boolean = false) =
            Intent(context, ExpandedPlayerLiveActivity::class.java).also { intent ->
                intent.putExtra(EXTRA_PLAY, play)
            }
    }

    private val binding: ExpandedPlayerLiveActivityBinding by viewBinding(ExpandedPlayerLiveActivityBinding::bind)

    @Inject
    lateinit var mediaManager: MediaManager

    @Inject
    lateinit var podcastStatusHelper: PodcastStatusHelper

    @Inject
    lateinit var racAlarmManager: RacAlarmManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransition()
        // The extra is read on every onCreate, so playFromLive runs whenever the activity is
        // created from an intent with play set to true.
        if (intent.getBooleanExtra(EXTRA_PLAY, false)) {
            mediaManager.playFromLive()
        }

        binding.close.setOnClickListener {
            onBackPressed()
        }

        // lifecycleScope ties this collection to the activity and ends it when the activity is
        // destroyed.
        mediaManager.currentPlaybackKind.filterNotNull().onEach { kind ->
            onPlaybackKindArrives(kind)
        }.launchIn(lifecycleScope)
    }

    private fun setTransition() {
        ViewCompat.setTransitionName(binding.programMainImage, VIEW_NAME_IMAGE)
    }

    /**
     * Podcast kinds fall into the empty branch, so the last live program stays on screen.
     */
    private fun onPlaybackKindArrives(kind: MediaManager.Kind) {
        when (kind) {
            is MediaManager.Kind.Live -> {
                updateUIForLive(kind.program)
            }
            is MediaManager.Kind.AltLive -> {
                updateUIForLive(kind.program)
            }
            else -> {

            }
        }
    }

    private fun updateUIForLive(program: Program?) {
        // A null program leaves the previous title, subtitle and image unchanged.
        program?.also {nnProgram ->
            binding.title.text = nnProgram.title
            binding.subtitle.text = nnProgram.subtitle
            binding.programMainImage.run {
                load(nnProgram.images.app) {
                    // Coil is told not to use a hardware bitmap for this image.
                    allowHardware(false)
                }
            }
        }
    }
}
