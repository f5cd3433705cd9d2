@file:JvmName("BaseUseCaseKt")

package com.inqbarna.rac.core.domain

import com.inqbarna.rac.core.functional.Either

suspend operator fun <ResultType, ErrorType> BaseUseCase<in BaseUseCase.NoParam, ResultType, ErrorType>.invoke(): Either<ErrorType, ResultType> =
    invoke(BaseUseCase.NoParam)

/**
 * Runs the use case and fails if it has no right-hand result.
 */
suspend inline operator fun BaseUseCase<BaseUseCase.UseCaseParams, *, *>.get(
    params: BaseUseCase.UseCaseParams
) {
    // Throws NullPointerException when the result has no right value; the value is then discarded.
    invoke(params).right!!
}
