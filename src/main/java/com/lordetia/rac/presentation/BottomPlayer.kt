/*
 * Shows a compact player bar that mirrors the media manager's current playback. It hides the
 * layout when nothing is loaded, fills in the title, subtitle and artwork for a podcast or a live
 * program, switches the play button icon by player state, and moves a progress bar with the track
 * position. The manager's three flows are collected on the main thread only while the view is
 * attached: attaching creates a fresh job and detaching cancels it. Tapping the button toggles
 * playback, and tapping the bar opens an expanded player with a shared-element transition on the
 * program image.
 */
package com.lordetia.rac.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import coil.load
import com.lordetia.rac.R
import com.lordetia.rac.databinding.PlayerViewBinding
import com.lordetia.rac.domain.MediaManager
import com.lordetia.rac.domain.MediaManager.PlayerState
import com.lordetia.rac.domain.models.Podcast
import com.lordetia.rac.domain.models.Program
import com.inqbarna.rac.core.utils.activity
import com.inqbarna.rac.core.utils.getDrawableCompat
import com.inqbarna.rac.core.utils.visible
import com.inqbarna.rac.core.utils.visibleNoGone
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.plus
import javax.inject.Inject

@AndroidEntryPoint
class BottomPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AndroidEntryPointView(context, attrs, defStyleAttr) {

    @Inject
    lateinit var mediaManager: MediaManager

    private val binding: PlayerViewBinding

    private val image: CardView
        get() = binding.programImage

    /**
     * Replaced on each attach, because a cancelled job cannot run new coroutines; a reattached
     * view would otherwise collect nothing.
     */
    private var job: CompletableJob = Job()
    /**
     * Adding the current job to this scope in onAttachedToWindow replaces its Job element, so the
     * collectors become children of the latest job rather than the one captured here.
     */
    private val scope = CoroutineScope(job + Dispatchers.Main)

    init {
        binding = PlayerViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding.globalPlay.setOnClickListener {
            mediaManager.togglePlayer()
        }
        setOnClickListener {
            startExpandedPlayer()
        }
    }

    private fun startExpandedPlayer() {
        val hostActivity = activity()
        // The program image is paired with this transition name for the scene animation into the
        // expanded screen.
        val transitionOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(
            hostActivity,
            Pair.create<View, String>(
                image,
                "ExpandedPlayerActivity::image"
            )
        )

        // If no kind is current, no activity starts. A Podcast opens the podcast screen, and both
        // Live and AltLive open the live screen.
        mediaManager.currentPlaybackKind.value?.let {
            context.startActivity(
                when (it) {
                    is MediaManager.Kind.Podcast ->
                        ExpandedPlayerActivity.getCallingIntent(hostActivity)
                    else -> ExpandedPlayerLiveActivity.getCallingIntent(hostActivity)
                }, transitionOptions.toBundle()
            )
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Layout previews skip collection, which needs the injected manager.
        if (isInEditMode) return

        job = Job()

        // Collectors are bound to the current job so they stop when the view is detached
        mediaManager.currentState.onEach(::updatePlayingIcon)
            .launchIn(scope + job)

        mediaManager.currentPlaybackKind
            .onEach(::updateUI)
            .launchIn(scope + job)

        mediaManager.currentTrackPosition
            .onEach(::setTrackPosition)
            .launchIn(scope + job)
    }

    private fun updateUI(kind: MediaManager.Kind?) {
        if (kind == null) {
            binding.root.visible(false)
            return
        }

        binding.root.visible(true)

        // Each branch fills in the text for its kind and yields the program that supplies the
        // artwork; a podcast's program may be null.
        val info = when (kind) {
            is MediaManager.Kind.Podcast -> {
                updateUIForPodcast(kind.podcast)
                kind.podcast.program
            }
            is MediaManager.Kind.Live -> {
                updateUIForLive(kind.program)
                kind.program
            }
            is MediaManager.Kind.AltLive -> {
                updateUIForLive(kind.program)
                kind.program
            }
        }

        info?.let {
            binding.image.load(it.images.app) {
                crossfade(true)
                // Asks Coil for a software bitmap instead of a hardware one.
                allowHardware(false)
            }
        }
    }

    private fun updateUIForLive(info: Program?) {
        // A null program leaves the previous title, subtitle and progress visibility unchanged.
        info?.let {
            binding.progress.visible(false)
            binding.title.text = it.title
            binding.subtitle.visible(true)
            binding.subtitle.text = it.subtitle
        }
    }

    private fun updateUIForPodcast(info: Podcast) {
        binding.progress.visible(true)
        binding.title.text = info.audio.title
        // The live path never resets this, so a title switched from podcast to live keeps the
        // two-line limit.
        binding.title.maxLines = 2
        binding.subtitle.visible(false)
    }

    private fun setTrackPosition(position: Int) {
        // Passing false moves the bar straight to the position without animating.
        binding.progress.setProgressCompat(position, false)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Stops all three collectors started in onAttachedToWindow.
        job.cancel()
    }

    private fun updatePlayingIcon(playerState: MediaManager.PlayerState) {
        when (playerState) {
            // Every state with nothing playing or paused, including errors, shows the play arrow.
            PlayerState.None,
            PlayerState.Stopped,
            is PlayerState.Error,
            PlayerState.Else -> {
                binding.globalPlay.visibleNoGone(true)
                binding.loading.visible(false)
                binding.globalPlay.setImageDrawable(context.getDrawableCompat(R.drawable.ic_baseline_play_arrow_24))
            }
            PlayerState.Paused -> {
                binding.globalPlay.visibleNoGone(true)
                binding.loading.visible(false)
                binding.globalPlay.setImageDrawable(
                    context.getDrawableCompat(
                        R.drawable.ic_resume
                    )
                )
            }
            is PlayerState.Playing -> {
                binding.globalPlay.visibleNoGone(true)
                binding.loading.visible(false)
                val iconResId =
                    if (mediaManager.live) R.drawable.ic_baseline_stop_24 else R.drawable.ic_baseline_pause_24
                binding.globalPlay.setImageDrawable(
                    context.getDrawableCompat(
                        iconResId
                    )
                )
            }
            is PlayerState.Buffering -> {
                // While buffering, the loading indicator is shown in place of the button.
                binding.globalPlay.visibleNoGone(false)
                binding.loading.visible(true)
            }
        }
    }
}
