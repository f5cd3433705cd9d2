package com.lordetia.rac.domain

import android.support.v4.media.session.MediaControllerCompat

/**
 * Lambda that change playback speed
 *
 * @property speed new speed
 */
internal class ChangePlaybackSpeedLambda(private val speed: Float) :
    Function1<MediaControllerCompat, Unit> {
    override fun invoke(mediaController: MediaControllerCompat) {
        // The speed is passed through unchanged; no range check happens here.
        mediaController.transportControls.setPlaybackSpeed(speed)
    }
}
