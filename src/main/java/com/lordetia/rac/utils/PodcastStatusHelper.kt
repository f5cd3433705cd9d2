/*
 * Answers whether a given podcast is bookmarked or downloaded by fetching that whole list through
 * the injected use case and scanning it for an element equal to the podcast.
 */
package com.lordetia.rac.utils

import com.lordetia.rac.domain.GetPodcastUseCase
import com.lordetia.rac.domain.models.Podcast
import com.inqbarna.rac.core.functional.Either
import javax.inject.Inject

class PodcastStatusHelper @Inject constructor(private val getPodcastUseCase: GetPodcastUseCase) {

    suspend fun isPodcastBookmarked(podcast: Podcast) = findPodcast(podcast, true)

    suspend fun isPodcastDownloaded(podcast: Podcast) = findPodcast(podcast, false)

    private suspend fun findPodcast(podcast: Podcast, isBookmarked: Boolean): Boolean {
        val params = if (isBookmarked) GetPodcastUseCase.Params.Bookmarks else
            GetPodcastUseCase.Params.Downloads
        // Any non-Right result, such as a failed fetch, falls through and reports false.
        when (val result = getPodcastUseCase.invoke(params)) {
            is Either.Right -> {
                for (bookmarkPodcast in result.b) {
                    if (bookmarkPodcast == podcast) return true
                }
            }
            else -> Unit
        }
        return false
    }
}
