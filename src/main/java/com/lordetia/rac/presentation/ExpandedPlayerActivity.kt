/*
 * Full-screen podcast player that mirrors MediaManager's state flows onto a seek bar, elapsed and
 * remaining time labels, a title, artwork and a speed button. onCreate wires the click and seek
 * listeners, then collects each flow in lifecycleScope, so updates stop when the activity is
 * destroyed. Two fields are shared between these paths. duration feeds the remaining-time label.
 * userDragging keeps incoming progress from overwriting the bar and labels while the user holds
 * the thumb. Playback speed cycles through a fixed list and is saved in RacPersistence before it
 * is applied.
 */
package com.lordetia.rac.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import coil.load
import com.lordetia.rac.R
import com.lordetia.rac.databinding.ExpandedPlayerActivityBinding
import com.lordetia.rac.domain.MediaManager
import com.lordetia.rac.domain.RacAlarmManager
import com.lordetia.rac.domain.RacPersistence
import com.lordetia.rac.domain.models.Podcast
import com.lordetia.rac.utils.PodcastStatusHelper
import com.lordetia.rac.utils.isRac105FlavorApp
import com.inqbarna.rac.core.utils.visible
import com.wada811.viewbinding.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Hilt injects the lateinit fields below during super.onCreate, so they must not be read before
 * that call.
 */
@AndroidEntryPoint
class ExpandedPlayerActivity : Hilt_ExpandedPlayerActivity(R.layout.expanded_player_activity) {

    private val binding by viewBinding { ExpandedPlayerActivityBinding.bind(it) }

    @Inject
    lateinit var mediaManager: MediaManager

    @Inject
    lateinit var downloadPodcastDelegate: DownloadPodcastDelegate

    @Inject
    lateinit var racPersistence: RacPersistence

    @Inject
    lateinit var racAlarmManager: RacAlarmManager

    @Inject
    lateinit var podcastStatusHelper: PodcastStatusHelper

    /**
     * Last known track length in milliseconds, fed by currentTrackDuration and resetPlayer. The
     * remaining time is this value minus the shown position.
     */
    private var duration = 0L

    /**
     * True from the first user-caused progress change until the finger lifts or code sets the
     * progress. While true, currentProgress and currentTrackPosition updates are dropped.
     */
    private var userDragging = false

    /**
     * Speeds in the order the speed button cycles them. A stored speed must equal one of these
     * exactly for indexOf to find it.
     */
    private val speedsArray = listOf(1f, 1.2f, 1.5f)

    companion object {

        // Transition name set on the program image in setTransition, so a screen using the same
        // name can animate the image as a shared element.
        const val VIEW_NAME_IMAGE = "ExpandedPlayerActivity::image"

        @JvmStatic
        fun getCallingIntent(context: Context) = Intent(context, ExpandedPlayerActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTransition()

        binding.close.setOnClickListener {
            onBackPressed()
        }

        binding.mainStreamPlay.setOnClickListener {
            lifecycleScope.launch {
                // This screen closes and the live screen opens, playing live, with a fade
                // animation.
                finish()
                startActivity(
                        ExpandedPlayerLiveActivity.getCallingIntent(this@ExpandedPlayerActivity, play = true),
                        ActivityOptionsCompat.makeCustomAnimation(this@ExpandedPlayerActivity, android.R.anim.fade_in, android.R.anim.fade_out).toBundle()
                )
            }
        }

        binding.playerSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    userDragging = true
                    // Progress is read as a percentage of the track. With a 300000 ms track and
                    // progress 50, the preview is 150000 ms, shown as 02:30 elapsed and -2:30
                    // remaining.
                    val currentPosition = (mediaManager.currentTrackDuration.value * (progress / 100f)).toLong()
                    updateDurationAndPosition(currentPosition)
                } else {
                    // Progress set from code, through resetPlayer (setTrackPosition waits while
                    // the user drags), clears the dragging flag.
                    userDragging = false
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // no-op
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                userDragging = false
                // The bar's raw progress is passed as a float, not converted to milliseconds as in
                // the preview above.
                seekBar?.progress
                        ?.toFloat()
                        ?.let {
                            mediaManager.seekTo(it)
                        }
            }
        })

        // Labels are skipped while dragging so the preview set in onProgressChanged stays visible.
        mediaManager.currentProgress
                .onEach {
                    if (!userDragging) {
                        updateDurationAndPosition(it)
                    }
                }.launchIn(lifecycleScope)

        mediaManager.currentTrackDuration
                .onEach {
                    setDuration(it)
                }.launchIn(lifecycleScope)

        mediaManager.currentState
                .onEach {
                    onPlayerStateChanged(it)
                }.launchIn(lifecycleScope)

        mediaManager.currentTrackPosition
                .onEach {
                    setTrackPosition(it)
                }.launchIn(lifecycleScope)

        mediaManager.currentTrackBuffer
                .onEach {
                    setCurrentTrackBuffer(it)
                }.launchIn(lifecycleScope)

        // Null kinds are dropped, and only a Podcast kind changes the UI (see
        // onPlaybackKindArrives).
        mediaManager.currentPlaybackKind
                .filterNotNull()
                .onEach {
                    onPlaybackKindArrives(it)
                }.launchIn(lifecycleScope)

        // Half a second after creation, the labels show MediaManager's last position, whether or
        // not a progress value has arrived. The no-arg Handler posts to the looper of the thread
        // that creates it, here the main thread.
        Handler().postDelayed({
            updateDurationAndPosition(mediaManager.lastPosition)
        }, 500)
    }

    private fun setTransition() {
        ViewCompat.setTransitionName(binding.programMainImage, VIEW_NAME_IMAGE)
    }

    private fun formatTime(millis: Long, negative: Boolean = false): String {
        val milliseconds = if (negative) -millis else millis

        // Only the minutes carry the sign, so the seconds are taken from the unsigned value
        val minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds) % TimeUnit.HOURS.toMinutes(1)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1)

        // %02d pads to two characters including the sign. So 150000 ms with negative set gives
        // -2:30, and 65 minutes gives 05:00, because the modulo drops the hours.
        return java.lang.String.format("%02d:%02d", minutes, seconds)
    }

    private fun setDuration(duration: Long) {
        this.duration = duration
    }

    private fun updateDuration(position: Long) {
        // Before the first duration arrives this field is 0, so the remaining label shows the
        // negated position.
        val dur = duration - position
        binding.duration.text = formatTime(dur, negative = true)
    }

    private fun updatePosition(position: Long) {
        binding.position.text = formatTime(position)
    }

    private fun updateDurationAndPosition(position: Long) {
        updateDuration(position)
        updatePosition(position)
    }

    private fun onPlaybackKindArrives(kind: MediaManager.Kind) {
        // Other kinds leave the controls as they are.
        if (kind is MediaManager.Kind.Podcast) {
            updateUIForPodcast(kind.podcast)
        }
    }

    private fun updateUIForPodcast(podcast: Podcast) {
        binding.mainStreamPlay.visible(true)
        binding.playerSeekBar.visible(true)
        binding.duration.visible(true)
        binding.position.visible(true)

        // The speed button is shown and wired only when this check is false.
        if (!isRac105FlavorApp()) {
            binding.speedController.visible(true)
            lifecycleScope.launch {
                // indexOf gives -1 for a stored speed outside speedsArray, and then 1f is applied.
                // The label below still shows the stored value, for example "1.2x", or "1x"
                // through the #.# pattern.
                val index = speedsArray.indexOf(racPersistence.reproductionSpeed.first())
                mediaManager.changePlaybackSpeed(
                        if (index !in 0..speedsArray.lastIndex) {
                            1f
                        } else {
                            speedsArray[index]
                        }
                )
                binding.speedController.text = DecimalFormat("#.#").format(racPersistence.reproductionSpeed.first()) + "x"
            }

            binding.speedController.setOnClickListener {
                manageSpeedChange()
            }
        }

        binding.title.text = podcast.audio.title

        val url = podcast.program.images.itunes
        binding.programMainImage.load(url) {
            // Coil is told to decode a software bitmap, not a hardware one.
            allowHardware(false)
        }
    }

    private fun manageSpeedChange() {
        lifecycleScope.launch {
            val index = speedsArray.indexOf(racPersistence.reproductionSpeed.first())
            // The next speed wraps around. A stored 1.5 gives index (2+1)%3 = 0, so 1f. An unknown
            // stored speed gives (-1+1)%3 = 0, also 1f.
            val newSpeed = speedsArray[((index + 1) % speedsArray.size)]
            val speedIndex = speedsArray.indexOf(newSpeed)
            // The speed is saved first, then applied to the player, then shown on the button.
            racPersistence.setReproductionSpeed(
                    speed = if (speedIndex !in 0..speedsArray.lastIndex) {
                        1f
                    } else {
                        speedsArray[speedIndex]
                    }
            )
            mediaManager.changePlaybackSpeed(
                    speed = if (speedIndex !in 0..speedsArray.lastIndex) {
                        1f
                    } else {
                        speedsArray[speedIndex]
                    }
            )
            binding.speedController.text = DecimalFormat("#.#").format(newSpeed) + "x"
        }
    }

    private fun onPlayerStateChanged(playerState: MediaManager.PlayerState) {
        // Any state meaning no active playback resets the bar and labels. All other states leave
        // them to the progress flows.
        when (playerState) {
            MediaManager.PlayerState.None,
            MediaManager.PlayerState.Stopped,
            MediaManager.PlayerState.Else,
            is MediaManager.PlayerState.Error -> resetPlayer()
            else -> {
                // no-op
            }
        }
    }

    private fun resetPlayer() {
        // After this, the remaining label shows the full track length and the elapsed label shows
        // 00:00.
        setDuration(mediaManager.currentTrackDuration.value.toLong())
        updateDurationAndPosition(0L)
        // Setting progress from code calls onProgressChanged with fromUser false, which clears
        // userDragging.
        binding.playerSeekBar.progress = 0
    }

    private fun setTrackPosition(progress: Int) {
        // A zero position is ignored, so moving the bar back to 0 is left to resetPlayer. While
        // the user drags, the bar stays where the finger holds it.
        if (progress != 0 && !userDragging) {
            Timber.d("Progress: $progress")
            binding.playerSeekBar.progress = progress
        }
    }

    private fun setCurrentTrackBuffer(buffer: Int) {
        // Zero buffer values are ignored, so the buffered mark is never moved back to zero here.
        if (buffer != 0) {
            Timber.d("Progress: $buffer")
            binding.playerSeekBar.secondaryProgress = buffer
        }
    }
}
