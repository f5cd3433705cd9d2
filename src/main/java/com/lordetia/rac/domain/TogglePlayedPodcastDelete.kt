package com.lordetia.rac.domain

import com.lordetia.rac.domain.models.Podcast
import timber.log.Timber

/**
 * Coroutine that deletes the last position of the specified podcast
 */
internal suspend fun togglePlayedPodcastDelete(podcast: Podcast, manager: MediaManager) {
    Timber.tag("PlayedPos").d("Deleting last played position: Id: ${podcast.audio.id}")
    // delete = true removes the stored position; the podcast is passed as is.
    manager.togglePodcastUseCase(TogglePodcastUseCase.Params.Played(podcast = podcast, delete = true))
}
