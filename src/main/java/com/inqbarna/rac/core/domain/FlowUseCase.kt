/*
 * Base for use cases whose performWork returns a Flow of Either<ErrorType, ResultType>, built on
 * the given dispatcher.
 */
package com.inqbarna.rac.core.domain

import com.inqbarna.rac.core.functional.Either

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.supervisorScope

abstract class FlowUseCase<in Params : BaseUseCase.UseCaseParams, ResultType, ErrorType>(
    private val coroutineDispatcher: CoroutineDispatcher,
) {

    protected abstract suspend fun performWork(params: Params): Flow<Either<ErrorType, ResultType>>

    /**
     * Only building the flow runs on the dispatcher; collecting it uses the collector's context
     * unless the flow changes it.
     */
    suspend operator fun invoke(params: Params) = supervisorScope {
        async(coroutineDispatcher) { performWork(params) }.await()
    }
}
