/*
 * Sends a seek to Long.MIN_VALUE, then play, through the transport controls.
 */
package com.lordetia.audioplayer.player

import android.support.v4.media.session.MediaControllerCompat

fun MediaControllerCompat.TransportControls.goToLive()
{
    seekTo(Long.MIN_VALUE)
    play()
}
