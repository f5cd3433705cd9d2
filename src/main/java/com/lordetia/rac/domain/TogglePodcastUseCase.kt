/*
 * Saves or deletes one podcast in the played, downloaded or bookmarked store of RacPersistence, on
 * the io dispatcher from ThreadingModel. The Params subclass picks the store and its delete flag
 * picks the action, so each call makes exactly one persistence call and returns Right when it
 * completes.
 */
package com.lordetia.rac.domain

import com.lordetia.rac.domain.models.Podcast
import com.inqbarna.rac.core.di.ThreadingModel
import com.inqbarna.rac.core.domain.BaseUseCase
import com.inqbarna.rac.core.functional.Either
import com.inqbarna.rac.core.functional.Failure
import javax.inject.Inject
import timber.log.Timber

class TogglePodcastUseCase @Inject constructor(
    threadingModel: ThreadingModel,
    private val persistence: RacPersistence
) : BaseUseCase<Unit, TogglePodcastUseCase.Params>(threadingModel.io) {

    sealed class Params : BaseUseCase.UseCaseParams {
        /**
         * When delete is true the podcast is removed; when false it is saved, so the caller sets
         * the direction and nothing here reads the current state.
         */
        class Played(val podcast: Podcast, val delete: Boolean) : Params()
        class Download(val podcast: Podcast, val delete: Boolean) : Params()
        class Bookmark(val podcast: Podcast, val delete: Boolean) : Params()
    }

    override suspend fun performWork(params: Params): Either<Failure, Unit> =
        try {
            when (params) {
                is Params.Played -> {
                    if (params.delete) {
                        persistence.deletePlayedPodcast(params.podcast)
                    } else {
                        persistence.savePlayedPodcast(params.podcast)
                    }
                }
                is Params.Download -> {
                    if (params.delete) {
                        persistence.deleteDownloadPodcast(params.podcast)
                    } else {
                        persistence.saveDownloadPodcast(params.podcast)
                    }
                }
                is Params.Bookmark -> {
                    if (params.delete) {
                        persistence.deleteBookmarkPodcast(params.podcast)
                    } else {
                        persistence.saveBookmarkPodcasts(params.podcast)
                    }
                }
            }
            Either.Right(Unit)
        } catch (e: Throwable) {
            Timber.e(e)
            Either.Left(Failure.PersistenceError(e.message))
        }

}
