/*
 * Seeks the player back by a fixed number of seconds from the position read through the manager's
 * controller, never going below zero.
 */
package com.lordetia.rac.domain

import android.support.v4.media.session.MediaControllerCompat
import java.util.concurrent.TimeUnit

/**
 * Lambda that rewind the player
 *
 * @property seconds Time to rewind
 * @property manager [MediaManager] instance
 */
internal class RewindLambda(private val seconds: Int, private val manager: MediaManager) :
    Function1<MediaControllerCompat, Unit> {
    override fun invoke(mediaController: MediaControllerCompat) {
        val skipMillis = TimeUnit.SECONDS.toMillis(seconds.toLong())
        // Reads the position from the manager's controller, not the parameter; a missing
        // controller or state counts as 0.
        val playbackPosition: Long = manager.mediaController?.playbackState?.position ?: 0L

        val newPosition = playbackPosition - skipMillis

        // Clamp at the start, e.g. 10,000 ms minus 30 s gives -20,000, so it seeks to 0.
        val seekToPosition =
            if (newPosition >= 0) {
                newPosition
            } else {
                0L
            }

        mediaController.transportControls.seekTo(seekToPosition)
    }
}
