/*
 * Seeks the player forward by a fixed number of seconds from the position read through the
 * manager's controller, capping the target at the manager's current track duration.
 */
package com.lordetia.rac.domain

import android.support.v4.media.session.MediaControllerCompat
import java.util.concurrent.TimeUnit

/**
 * Lambda that fast-forward the player
 *
 * @property seconds Time to skip
 * @property manager [MediaManager] instance
 */
internal class ForwardLambda(private val seconds: Int, private val manager: MediaManager) :
    Function1<MediaControllerCompat, Unit> {
    override fun invoke(mediaController: MediaControllerCompat) {
        val skipMillis = TimeUnit.SECONDS.toMillis(seconds.toLong())
        // The position comes from the manager's controller, not the one passed in; with no
        // controller or playback state it counts from 0.
        val playbackPosition: Long = manager.mediaController?.playbackState?.position ?: 0L

        val newPosition = playbackPosition + skipMillis

        // Clamp at the end, e.g. 50,000 + 30,000 = 80,000 exceeds a duration of 60,000, so it
        // seeks to 60,000.
        val seekToPosition =
            if (newPosition > manager.currentTrackDuration.value.toLong()) {
                manager.currentTrackDuration.value.toLong()
            } else {
                newPosition
            }

        mediaController.transportControls.seekTo(seekToPosition)
    }
}
