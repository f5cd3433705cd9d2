package com.lordetia.rac.domain

import android.support.v4.media.session.MediaControllerCompat

/**
 * Lambda that indicate when to stop playing the current podcast
 */
internal object StopLambda : Function1<MediaControllerCompat, Unit> {
    /**
     * Stops whatever the current playback state is, unlike play.
     */
    override fun invoke(mediaController: MediaControllerCompat) =
        mediaController.transportControls.stop()
}
