/*
 * Extension helpers that build one-line log texts for loads, media load data, track groups and
 * media-session playback states.
 */
package com.lordetia.audioplayer.player

import android.support.v4.media.session.PlaybackStateCompat
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.TrackGroupArray

fun LoadEventInfo.logInfo(): String {
    return "Loading ${this.uri}. Loaded ${this.loadDurationMs} ms. "
}

fun MediaLoadData.logInfo(): String {
    // An end time that is not set is stored as a negative value, so any negative value is shown as
    // "Unknown".
    return "Media start time: ${this.mediaStartTimeMs} ms. Media end time: ${if (this.mediaEndTimeMs < 0) "Unknown" else this.mediaEndTimeMs}"
}

fun TrackGroupArray.logInfo(): String {
    // Any exception thrown by `getMetadata()` is caught and logged as an empty string, so logging
    // never breaks the track callback.
    return try {
        val metadata = getMetadata()
        "$metadata"
    } catch (exception: Exception) {
        ""
    }
}

/**
 * Any state not listed here maps to an empty string.
 */
fun PlaybackStateCompat.stateString(): String =
    when (state) {
        PlaybackStateCompat.STATE_PLAYING -> "STATE PLAYING"
        PlaybackStateCompat.STATE_BUFFERING -> "STATE BUFFERING"
        PlaybackStateCompat.STATE_ERROR ->"STATE ERROR"
        PlaybackStateCompat.STATE_NONE -> "STATE NONE"
        PlaybackStateCompat.STATE_PAUSED -> "STATE_PAUSED"
        PlaybackStateCompat.STATE_STOPPED -> "STATE STOPPED"
        else -> ""
}
