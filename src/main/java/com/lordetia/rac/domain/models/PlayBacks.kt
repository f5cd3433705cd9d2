package com.lordetia.rac.domain.models

import android.net.Uri

/**
 * Returns audio uri with stripped query parameters
 *
 * @receiver Podcast
 * @return String?
 */
fun Podcast.strippedAudioUri(): String? {
    // Any exception while parsing or rebuilding yields null instead of propagating.
    return runCatching {
        val uri = Uri.parse(this.audio.url)
        uri.buildUpon().clearQuery().toString()
    }.getOrNull()
}
