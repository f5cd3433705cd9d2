/*
 * Fetches remote properties for the configured live, alternate live and cast streams, saves them
 * locally when the fetch succeeds, and tells the caller only whether it worked.
 */
package com.lordetia.rac.domain

import com.lordetia.rac.data.ConfigProvider
import com.inqbarna.rac.core.di.ThreadingModel
import com.inqbarna.rac.core.domain.BaseUseCase
import com.inqbarna.rac.core.domain.BaseUseCase.NoParam
import com.inqbarna.rac.core.functional.Either
import com.inqbarna.rac.core.functional.Failure
import com.inqbarna.rac.core.functional.map
import javax.inject.Inject

class FetchPropertiesUseCase @Inject constructor(
    threadingModel: ThreadingModel,
    private val racService: RacNetService,
    internal val racPersistence: RacPersistence,
    private val configProvider: ConfigProvider
) : BaseUseCase<NoParam, NoParam>(threadingModel.io) {
    override suspend fun performWork(params: NoParam): Either<Failure, NoParam> {
        val properties = racService
            .getProperties(
                configProvider.live,
                configProvider.altLive,
                configProvider.castLive,
                configProvider.castAltLive
            )
        // Saving runs only for a successful fetch; a failure skips persistence and passes on to
        // the return.
        properties.doOnSuccess { racPersistence.saveProperties(it) }
        // Mapping to NoParam drops the fetched properties, while a Left failure stays as it is.
        return properties.map { NoParam }
    }

}
