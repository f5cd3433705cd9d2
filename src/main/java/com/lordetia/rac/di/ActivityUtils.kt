/*
 * Extension functions that send play, pause and play-from-URI commands through the media
 * controller set on the Activity; one must be attached beforehand.
 */
package com.lordetia.rac.di

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.session.MediaControllerCompat

fun Activity.play()
{
    MediaControllerCompat.getMediaController(this).transportControls.play()
}

fun Activity.pause()
{
    MediaControllerCompat.getMediaController(this).transportControls.pause()
}

fun Activity.playFromUri(uri: Uri)
{
    MediaControllerCompat.getMediaController(this).transportControls.playFromUri(uri, Bundle.EMPTY)
}
