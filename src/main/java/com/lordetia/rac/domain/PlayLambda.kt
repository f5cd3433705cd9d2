/*
 * Resumes playback of the current podcast when the controller is paused or stopped, logging the
 * playback state first.
 */
package com.lordetia.rac.domain

import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat.STATE_PAUSED
import android.support.v4.media.session.PlaybackStateCompat.STATE_STOPPED
import com.lordetia.audioplayer.player.stateString
import timber.log.Timber

/**
 * Lambda that indicate when to start playing the current podcast
 */
internal object PlayLambda : Function1<MediaControllerCompat, Unit> {
    override fun invoke(mediaController: MediaControllerCompat) {
        Timber.d("MediaManager: ${mediaController.playbackState.stateString()}")

        // Any other state, including a null playback state, sends no play command, so calling this
        // while already playing does nothing.
        if (mediaController.playbackState?.state == STATE_PAUSED ||
            mediaController.playbackState?.state == STATE_STOPPED
        )
            mediaController.transportControls.play()
    }
}
