/*
 * Saves a podcast's last played position by handing the manager's toggle use case a copy with
 * playedMillis set.
 */
package com.lordetia.rac.domain

import com.lordetia.rac.domain.models.Podcast
import timber.log.Timber

/**
 * Coroutine that stores the last position of the specified podcast
 */
internal suspend fun togglePlayedPodcastSave(
    podcast: Podcast,
    posInMillis: Long,
    manager: MediaManager
) {
    Timber.tag("PlayedPos").d(
        "Saving last played position: " +
            "Id: ${podcast.audio.id} - time: $posInMillis"
    )

    // delete = false marks this as a save; only playedMillis differs from the given podcast.
    manager.togglePodcastUseCase(
        TogglePodcastUseCase.Params.Played(
            podcast = podcast.copy(playedMillis = posInMillis),
            delete = false
        )
    )
}
