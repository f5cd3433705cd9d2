/*
 * Wraps the network query for the programs currently on air as a use case that runs on the IO
 * dispatcher.
 */
package com.lordetia.rac.domain

import com.lordetia.rac.domain.models.Program
import com.inqbarna.rac.core.di.ThreadingModel
import com.inqbarna.rac.core.domain.BaseUseCase
import com.inqbarna.rac.core.domain.BaseUseCase.NoParam
import com.inqbarna.rac.core.functional.Either
import com.inqbarna.rac.core.functional.Failure
import javax.inject.Inject

class GetPlayingNowUseCase @Inject constructor(
    threadingModel: ThreadingModel,
    private val racNetService: RacNetService
) : BaseUseCase<List<Program>, NoParam>(threadingModel.io) {
    /**
     * The service result, either a failure or the program list, is returned as it is, with no
     * caching or filtering.
     */
    override suspend fun performWork(params: NoParam): Either<Failure, List<Program>> =
            racNetService.getPlayingNow()
}
