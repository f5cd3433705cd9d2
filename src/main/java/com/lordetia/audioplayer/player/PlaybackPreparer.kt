/*
 * Turns media-session prepare and play requests into PlayerManager calls. A media ID selects an
 * existing queue item, while a URI with optional extras builds a new list of media items for
 * preparePlayer. The extras can carry a live flag, a TV sync flag, more URIs to queue, a cast URI
 * and a bundle of metadata decoded by getMetadatas. Bare prepare and search do nothing, and custom
 * commands report as unhandled.
 */
package com.lordetia.audioplayer.player

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ResultReceiver
import android.support.v4.media.session.PlaybackStateCompat
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector

internal class PlaybackPreparer(private val playerManager: PlayerManager) : MediaSessionConnector.PlaybackPreparer {

    override fun getSupportedPrepareActions(): Long =
        PlaybackStateCompat.ACTION_PREPARE_FROM_MEDIA_ID or
            PlaybackStateCompat.ACTION_PREPARE_FROM_URI or
            PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or
            PlaybackStateCompat.ACTION_PLAY_FROM_URI

    override fun onPrepare(playWhenReady: Boolean) = Unit

    override fun onPrepareFromMediaId(mediaId: String, playWhenReady: Boolean, extras: Bundle?) {
        playerManager.selectQueueItem(mediaId)
    }

    override fun onPrepareFromUri(uri: Uri, playWhenReady: Boolean, extras: Bundle?) {
        // A missing extras bundle or missing key gives false, so a bare URI counts as a non-live
        // podcast.
        val isLive = extras?.getBoolean("LIVE") ?: false
        val isTvSync = extras?.getBoolean("tvSync") ?: false
        // API 33 adds the typed overload; older releases fall back to the untyped call. A missing
        // list becomes empty.
        val uris =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                extras?.getParcelableArrayList(
                    "urisToQueue",
                    Uri::class.java,
                )
            } else {
                extras?.getParcelableArrayList<Uri>("urisToQueue")
            }.orEmpty()
        val castUri =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                extras?.getParcelable("castLiveUri", Uri::class.java)
            } else {
                extras?.getParcelable<Uri>("castLiveUri")
            }
        val metadatas = extras?.getBundle("metadatas")?.getMetadatas().orEmpty()

        // Podcast mode is simply the inverse of the live flag.
        playerManager.setIsPodcast(!isLive)
        playerManager.setIsTvSync(isTvSync)
        playerManager.preparePlayer(
            mediaItemList = listOf(uri.toMediaItem(isLive, metadatas)) + uris.map {
                it.toMediaItem(isLive, metadatas)
            },
            isLive = isLive,
            castLiveMediaItem = castUri?.toMediaItem(isLive, metadatas),
        )
    }

    override fun onPrepareFromSearch(query: String, playWhenReady: Boolean, extras: Bundle?) = Unit

    override fun onCommand(player: Player, command: String, extras: Bundle?, cb: ResultReceiver?) = false
}

fun Bundle.getMetadatas(): Map<String, MediaMetadata> =
    keySet()
        .associateWith {
            // A key whose value is not a bundle makes getBundle return null, so requireNotNull
            // throws IllegalArgumentException.
            val bundle = requireNotNull(getBundle(it)) { "We know key exists!" }
            MediaMetadata.CREATOR.fromBundle(bundle)
        }
