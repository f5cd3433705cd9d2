/*
 * Turns a web link into a playback target. The URL's scheme is swapped for rac105, and the whole
 * string is compared with fixed live and alternative-live addresses or with a podcast-detail
 * prefix, whose last path segment becomes the podcast id. Anything unmatched gives null.
 */
package com.lordetia.rac.utils

import android.net.Uri
import android.webkit.URLUtil
import com.lordetia.rac.domain.PlaybackKind
import timber.log.Timber

fun isExternalUrl(url: String): Boolean =
    URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)

fun extractPlaybackKindFromUrl(url: String): PlaybackKind? {
    val uri = transformToInternalUri(url)
    return when {
        "rac105://www.rac105.cat/" == uri.toString() ->
            PlaybackKind.Live()
        "rac105://www.rac105.cat/rac-mes-1/directe" == uri.toString() ->
            PlaybackKind.AlternativeLive()
        uri.toString().startsWith("rac105://www.rac105.cat/a-la-carta/detail/") ->
            uri?.lastPathSegment?.let { PlaybackKind.Podcast(it) }
        uri.toString().startsWith("rac105://www.rac105.cat/a-la-carta/detail/") ->
            uri?.lastPathSegment?.let { PlaybackKind.Podcast(it) }
        else -> null
    }
}

/**
 * A parse failure is logged and gives null, and the string form of null matches no branch.
 */
private fun transformToInternalUri(url: String) = runCatching {
    Uri.parse(url).buildUpon().scheme("rac105").build()
}.onFailure {
    Timber.e(it)
}.getOrNull()
