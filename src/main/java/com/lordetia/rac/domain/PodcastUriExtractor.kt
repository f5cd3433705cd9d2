package com.lordetia.rac.domain

import android.net.Uri
import com.lordetia.rac.domain.models.Podcast

/**
 * Lambda that extracts the [Uri] from the [Podcast] data
 *
 * @property localPodcast Indicate if the podcast is a local file
 * @property appId App ID to generate the GDPR parameters
 */
internal class PodcastUriExtractor(
    private val localPodcast: Boolean,
    private val appId: String
) : Function1<Podcast, Uri> {

    override fun invoke(podcast: Podcast): Uri =
        if (localPodcast) {
            // Local files keep the URL unchanged, with no query parameters added.
            Uri.parse(podcast.audio.url)
        } else {
            // Remote URLs get the dist tag, then the GDPR parameters.
            Uri.parse(podcast.audio.url)
                .addParam("dist", "app-android")
                .appendGDPRParams(appId)
        }
}
