/*
 * Base for use cases whose performWork returns Either<Failure, result>; invoke runs it on the
 * constructor's dispatcher and suspends until it finishes.
 */
package com.inqbarna.rac.core.domain

import com.inqbarna.rac.core.functional.Either
import com.inqbarna.rac.core.functional.Failure

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope

/**
 * Abstract class for a UseCase that returns an instance of [Either]
 */
abstract class BaseUseCase<out ResultType, in Params : BaseUseCase.UseCaseParams>(
    private val coroutineDispatcher: CoroutineDispatcher
) {

    protected abstract suspend fun performWork(params: Params): Either<Failure, ResultType>

    /**
     * supervisorScope keeps a failing performWork from cancelling sibling work in the caller's
     * scope; its exception still rethrows from await.
     */
    open suspend operator fun invoke(params: Params): Either<Failure, ResultType> = supervisorScope {
        async(coroutineDispatcher) { performWork(params) }.await()
    }

    interface UseCaseParams
    object NoParam : UseCaseParams
    object NoResult
}
