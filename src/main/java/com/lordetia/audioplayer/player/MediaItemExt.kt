/*
 * Builds a `MediaItem` from a URI, using the URI string both as media id and as the key to look up
 * its metadata. The live flag goes in the tag, and `MediaMetadata.EMPTY` is used when no metadata
 * is found.
 */
package com.lordetia.audioplayer.player

import android.net.Uri
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata

fun Uri.toMediaItem(isLive: Boolean, metadatas: Map<String, MediaMetadata> = emptyMap()) =
    MediaItem.Builder()
        .setUri(this)
        .setMediaId(this.toString())
        .setTag(isLive)
        .setMediaMetadata(metadatas[toString()] ?: MediaMetadata.EMPTY)
        .build()
