/*
 * Builds the media session's `MediaMetadataCompat` from the player's current `MediaMetadata`,
 * together with duration and a custom live flag. The media session connector calls `getMetadata`
 * each time its metadata is invalidated.
 */
package com.lordetia.audioplayer.player

import android.graphics.BitmapFactory
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_ALBUM_ART
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_ARTIST
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_DURATION
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_TITLE
import android.support.v4.media.session.MediaControllerCompat
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector

class MediaMetadataProvider(controller: MediaControllerCompat) : MediaSessionConnector.MediaMetadataProvider {
    private val delegate = MediaSessionConnector.DefaultMediaMetadataProvider(controller, null)

    override fun getMetadata(player: Player): MediaMetadataCompat {
        val mediaMetadata: MediaMetadata = player.mediaMetadata
        return with (MediaMetadataCompat.Builder()) {
            
            // The title fills both the title key and the display title key. Null fields are put as
            // null strings.
            putString(METADATA_KEY_TITLE, mediaMetadata.title?.toString())
            putString(METADATA_KEY_DISPLAY_TITLE, mediaMetadata.title?.toString())
            putString(METADATA_KEY_DISPLAY_SUBTITLE, mediaMetadata.subtitle?.toString())

            putString(METADATA_KEY_ARTIST, mediaMetadata.artist?.toString())

            // An artwork URI takes priority over embedded artwork bytes. When the URI is present,
            // the bytes are never decoded.
            if (mediaMetadata.artworkUri != null) {
                putString(METADATA_KEY_ALBUM_ART_URI, mediaMetadata.artworkUri?.toString())
                putString(METADATA_KEY_DISPLAY_ICON_URI, mediaMetadata.artworkUri?.toString())

            } else if (mediaMetadata.artworkData != null) {
                // The bytes are decoded twice, once for album art and once for the display icon.
                // If Android cannot decode them, `decodeByteArray` returns null.
                putBitmap(METADATA_KEY_ALBUM_ART, BitmapFactory.decodeByteArray(
                    mediaMetadata.artworkData!!,
                    0,
                    mediaMetadata.artworkData!!.size
                ))
                putBitmap(METADATA_KEY_DISPLAY_ICON, BitmapFactory.decodeByteArray(
                    mediaMetadata.artworkData!!,
                    0,
                    mediaMetadata.artworkData!!.size
                ))
            }
            // The duration is passed through unchanged, so an unknown duration arrives as
            // `C.TIME_UNSET`.
            putLong(METADATA_KEY_DURATION, player.duration)
            // The live state is stored as 1 or 0, because the builder has no boolean setter.
            putLong(METADATA_KEY_IS_LIVE, if (player.isCurrentMediaItemLive) 1 else 0 )
            build()
        }
    }

    companion object {
        /**
         * A custom key that readers of the session must look up by this exact string.
         */
        const val METADATA_KEY_IS_LIVE = "android.media.metadata.islive"
    }
}
