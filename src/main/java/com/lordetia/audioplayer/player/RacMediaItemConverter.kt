/*
 * Acts as CastPlayer's bridge between ExoPlayer media items and Cast queue items. Outgoing
 * conversion delegates to the default converter after forcing an audio MIME type, then marks live
 * streams. Incoming conversion is delegated unchanged.
 */
package com.lordetia.audioplayer.player

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ext.cast.DefaultMediaItemConverter
import com.google.android.exoplayer2.ext.cast.MediaItemConverter
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaQueueItem

internal class RacMediaItemConverter : MediaItemConverter {
    private val defaultMediaItemConverter: DefaultMediaItemConverter = DefaultMediaItemConverter()

    override fun toMediaQueueItem(mediaItem: MediaItem): MediaQueueItem {
        val mediaQueueItem = defaultMediaItemConverter
            .toMediaQueueItem(mediaItem.buildUpon().setMimeType(MimeTypes.BASE_TYPE_AUDIO).build())
        // Only a tag that is exactly Boolean true switches the stream type to live. A null tag or
        // any other tag keeps what the default converter set.
        if (mediaItem.localConfiguration?.tag as? Boolean == true) {
            mediaQueueItem.media?.writer?.setStreamType(MediaInfo.STREAM_TYPE_LIVE)
        }
        return mediaQueueItem
    }

    override fun toMediaItem(mediaQueueItem: MediaQueueItem): MediaItem {
        return defaultMediaItemConverter
            .toMediaItem(mediaQueueItem)
    }
}
