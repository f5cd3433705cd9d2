package com.lordetia.rac.domain

import com.lordetia.rac.domain.models.Podcast
import com.inqbarna.rac.core.di.ThreadingModel
import com.inqbarna.rac.core.domain.BaseUseCase
import com.inqbarna.rac.core.functional.Either
import com.inqbarna.rac.core.functional.Failure
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import timber.log.Timber

/**
 * Rewrites the stored download or bookmark list so it follows the order of the given list. Runs on
 * the io dispatcher taken from the ThreadingModel.
 */
class ReorderPodcastUseCase @Inject constructor(
    threadingModel: ThreadingModel,
    private val persistence: RacPersistence
) : BaseUseCase<Unit, ReorderPodcastUseCase.Params>(threadingModel.io) {

    sealed class Params : BaseUseCase.UseCaseParams {
        class Download(val podcastList: List<Podcast>) : Params()
        class Bookmark(val podcastList: List<Podcast>) : Params()
    }

    override suspend fun performWork(params: Params): Either<Failure, Unit> =
        try {
            when (params) {
                is Params.Download -> {
                    // All deletes finish before any save; saves go last first, as the lists read
                    // newest first. An empty list changes nothing and still returns Right.
                    params.podcastList.forEach { podcast ->
                        persistence.deleteDownloadPodcast(podcast)
                    }
                    // If a save throws, the podcasts not yet saved stay deleted.
                    params.podcastList.asReversed().forEach { podcast ->
                        persistence.saveDownloadPodcast(podcast)
                    }
                }
                is Params.Bookmark -> {
                    params.podcastList.forEach { podcast ->
                        persistence.deleteBookmarkPodcast(podcast)
                    }
                    params.podcastList.asReversed().forEach { podcast ->
                        persistence.saveBookmarkPodcasts(podcast)
                    }
                }
            }
            Either.Right(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Any other Throwable becomes a Left; cancellation goes on to the caller. The message
            // may be null.
            Timber.e(e)
            Either.Left(Failure.PersistenceError(e.message))
        }

}
