/*
 * A compound view with play/pause, forward and rewind buttons that both drives and mirrors the
 * shared MediaManager. In init, two flows are collected on a main-thread scope: the playback kind
 * decides whether the skip buttons show, and the player state swaps the play/pause icon or shows a
 * progress spinner. Clicks go straight back to MediaManager. The scope lives until the view leaves
 * its window.
 */
package com.lordetia.rac.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.lordetia.rac.R
import com.lordetia.rac.databinding.ItemExpandedPlayerControlsBinding
import com.lordetia.rac.domain.MediaManager
import com.lordetia.rac.domain.models.Program
import com.inqbarna.rac.core.utils.getDrawableCompat
import com.inqbarna.rac.core.utils.visible
import com.inqbarna.rac.core.utils.visibleNoGone
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class ExpandedPlayerControls @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : Hilt_ExpandedPlayerControls(context, attrs, defStyleAttr) {

    /**
     * SupervisorJob keeps a failure in one collector from cancelling the other; Dispatchers.Main
     * lets the collectors touch views directly.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @Inject
    lateinit var mediaManager: MediaManager

    /**
     * Inflating with attachToParent true adds the layout's views as children of this view.
     */
    private val binding = ItemExpandedPlayerControlsBinding.inflate(LayoutInflater.from(context), this, true)

    init {

        // Null kinds are dropped, so the controls keep whatever layout the last non-null kind set
        // up.
        mediaManager.currentPlaybackKind.filterNotNull().onEach {
            onPlaybackKindArrives(it)
        }.launchIn(scope)

        mediaManager.currentState.onEach { state ->
            onPlayerStateChanged(state)
        }.launchIn(scope)

        binding.playPause.setOnClickListener {
            mediaManager.togglePlayer()
        }
        binding.forward.setOnClickListener {
            // The step sizes here must match the labels set in onPlaybackKindArrives, which
            // display 30 and 15.
            mediaManager.forward(30)
        }
        binding.rewind.setOnClickListener {
            mediaManager.rewind(15)
        }
    }

    /**
     * The controls live in their player screen's window, so this is when that screen goes.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scope.cancel()
    }

    /**
     * Podcasts get visible skip groups with fixed labels; Live and AltLive share one path.
     */
    private fun onPlaybackKindArrives(kind: MediaManager.Kind) {
        when (kind) {
            is MediaManager.Kind.Podcast -> {
                binding.forwardLabel.setText("30")
                binding.rewindLabel.setText("15")
                binding.forwardGroup.visible(true)
                binding.rewindGroup.visible(true)
            }
            is MediaManager.Kind.Live -> {
                setLiveControlsUI(kind.program)
            }
            is MediaManager.Kind.AltLive -> {
                setLiveControlsUI(kind.program)
            }
        }
    }

    /**
     * Whatever mediaManager.live returns, the forward and rewind groups are hidden for live kinds.
     */
    private fun setLiveControlsUI(program: Program?) {
        if (mediaManager.live) {
            binding.forwardGroup.visible(false)
            binding.rewindGroup.visible(false)
        } else {
            binding.forwardGroup.visible(false)
            binding.rewindGroup.visible(false)
        }
    }

    /**
     * The states are checked in order; any state not matched by a branch leaves the views as they
     * are.
     */
    private fun onPlayerStateChanged(state: MediaManager.PlayerState) {
        // These states show the play button again, in place of any buffering progress.
        if (state == MediaManager.PlayerState.None || state == MediaManager.PlayerState.Stopped || state == MediaManager.PlayerState.Else || state is MediaManager.PlayerState.Error) {
            binding.playPause.setImageDrawable(context.getDrawableCompat(R.drawable.ic_baseline_play_arrow_24))
            binding.progress.visible(false)
            binding.playPause.visibleNoGone(true)
        } else if (state == MediaManager.PlayerState.Paused) {
            binding.playPause.setImageDrawable(context.getDrawableCompat(R.drawable.ic_baseline_play_arrow_24))
            binding.progress.visible(false)
            binding.playPause.visibleNoGone(true)
        } else if (state is MediaManager.PlayerState.Playing) {
            // When live, Playing shows a stop icon instead of pause, since live playback gets stop
            // rather than pause.
            val res: Int = if (mediaManager.live) {
                R.drawable.ic_baseline_stop_24
            } else {
                R.drawable.ic_baseline_pause_24
            }
            binding.playPause.setImageDrawable(context.getDrawableCompat(res))
            binding.progress.visible(false)
            binding.playPause.visibleNoGone(true)
        } else if (state is MediaManager.PlayerState.Buffering) {
            // While buffering, the spinner takes the button's place; any later non-buffering state
            // brings the button back.
            binding.progress.visible(true)
            binding.playPause.visibleNoGone(false)
        }
    }
}
