/*
 * Wraps a network lookup of one podcast as a use case that runs on the IO dispatcher taken from
 * the threading model.
 */
package com.lordetia.rac.domain

import com.lordetia.rac.domain.models.Podcast
import com.inqbarna.rac.core.di.ThreadingModel
import com.inqbarna.rac.core.domain.BaseUseCase
import com.inqbarna.rac.core.functional.Either
import com.inqbarna.rac.core.functional.Failure
import javax.inject.Inject

class FetchPodcastUseCase @Inject constructor(
    threadingModel: ThreadingModel,
    private val racService: RacNetService
) : BaseUseCase<Podcast, FetchPodcastUseCase.Params>(threadingModel.io) {

    class Params(val podcast: PlaybackKind.Podcast) : UseCaseParams

    override suspend fun performWork(params: Params): Either<Failure, Podcast> {
        // Only the id of the playback podcast is sent, and the service's Either is returned
        // unchanged.
        return racService.getPodcast(params.podcast.id)
    }
}
