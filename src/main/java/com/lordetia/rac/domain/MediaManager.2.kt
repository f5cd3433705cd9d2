package com.lordetia.rac.domain

import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import com.google.android.exoplayer2.MediaMetadata
import com.lordetia.rac.domain.models.Podcast
import io.didomi.sdk.Didomi
import io.didomi.sdk.exceptions.DidomiNotReadyException

/**
 * Without a ready Didomi instance the Uri comes back unchanged, with no gdpr, gdpr_consent or lsid
 * parameters.
 */
internal fun Uri.appendGDPRParams(userId: String): Uri {
    return try {
        val consentString = Didomi.getInstance().userStatus.consentString
        this.buildUpon()
            .appendQueryParameter("gdpr", "1")
            .appendQueryParameter("gdpr_consent", consentString)
            .appendQueryParameter("lsid", userId)
            .build()
    } catch (e: DidomiNotReadyException) {
        this
    }
}

/**
 * Rebuilds the query with paramName first, and other names keep only their first value. Example:
 * ?a=1&b=2&a=5 with (b, 3) becomes ?b=3&a=1.
 */
internal fun Uri.addParam(paramName: String, paramValue: String): Uri {
    val otherParams = queryParameterNames
    val builder = buildUpon()
    builder.clearQuery().appendQueryParameter(paramName, paramValue)
    for (param in otherParams.filter { it != paramName }) {
        builder.appendQueryParameter(param, getQueryParameter(param))
    }
    return builder.build()
}

/**
 * Keyed by the mapped Uri string, so podcasts that map to the same Uri keep only the last one's
 * metadata.
 */
fun List<Podcast>.toMetadataBundle(podcastUriMapper: (Podcast) -> Uri) = Bundle().also { m ->
    forEach { podcast ->
        m.putBundle(
            podcastUriMapper(podcast).toString(),
            MediaMetadata.Builder()
                .setTitle(podcast.audio.title)
                .setSubtitle(podcast.audio.subtitle)
                .setArtworkUri(Uri.parse(podcast.program.images.itunes))
                .build()
                .toBundle()
        )
    }
}

private fun checkConnectivity(context: Context): Boolean {
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // A NullPointerException from the network query is reported as not connected.
    return try {
        connectivityManager.activeNetworkInfo?.isConnected ?: false
    } catch (e: NullPointerException) {
        false
    }
}
