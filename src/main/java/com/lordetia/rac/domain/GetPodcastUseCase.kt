/*
 * Reads one local podcast list chosen by the parameter (downloads, bookmarks or played) and turns
 * any error into a persistence failure.
 */
package com.lordetia.rac.domain

import com.lordetia.rac.domain.models.Podcast
import com.inqbarna.rac.core.di.ThreadingModel
import com.inqbarna.rac.core.domain.BaseUseCase
import com.inqbarna.rac.core.functional.Either
import com.inqbarna.rac.core.functional.Failure
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import timber.log.Timber

class GetPodcastUseCase @Inject constructor(
    threadingModel: ThreadingModel,
    private val persistence: RacPersistence
) : BaseUseCase<List<Podcast>, GetPodcastUseCase.Params>(threadingModel.io) {

    /**
     * Each case selects one persisted list, and the when expression below must cover every case.
     */
    sealed class Params : UseCaseParams {
        object Downloads : Params()
        object Bookmarks : Params()
        object Played : Params()
    }

    override suspend fun performWork(params: Params): Either<Failure, List<Podcast>> {
        return try {
            val source = when (params) {
                Params.Downloads -> persistence.getDownloadPodcasts()
                Params.Bookmarks -> persistence.getBookmarkPodcasts()
                Params.Played -> persistence.playedPodcast
            }.first()
            Either.Right(source)
        } catch (e: Throwable) {
            Timber.e(e)
            Either.Left(Failure.PersistenceError(e.message))
        }
    }
}
