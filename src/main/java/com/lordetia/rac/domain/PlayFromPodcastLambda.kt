package com.lordetia.rac.domain

import android.net.Uri
import android.support.v4.media.session.MediaControllerCompat
import com.lordetia.rac.domain.models.Podcast

/**
 * Lambda that ready the player to start playing a new podcast
 *
 * @property mapper Function that returns the [Uri] of a podcast
 * @property podcast The podcast to play
 */
internal class PlayFromPodcastLambda(
    private val mapper: (Podcast) -> Uri,
    private val podcast: Podcast
) : Function1<MediaControllerCompat, Unit> {

    override fun invoke(mediaController: MediaControllerCompat) {
        // The mapped URI string is used as the media id and no extras are sent, so the URI carries
        // everything.
        mediaController.transportControls.playFromMediaId(
            mapper.invoke(podcast).toString(),
            null
        )
    }
}
