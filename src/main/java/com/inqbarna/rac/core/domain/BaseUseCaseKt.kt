@file:JvmName("BaseUseCaseKt")

package com.inqbarna.rac.core.domain

import com.inqbarna.rac.core.functional.Either
import com.inqbarna.rac.core.functional.Failure

suspend operator fun <ResultType> BaseUseCase<ResultType, BaseUseCase.NoParam>.invoke(): Either<Failure, ResultType> =
    invoke(BaseUseCase.NoParam)

/**
 * Runs the use case and fails if it has no right-hand result.
 */
suspend inline operator fun BaseUseCase<*, BaseUseCase.UseCaseParams>.get(
    params: BaseUseCase.UseCaseParams
) {
    // Throws NullPointerException when the result has no right value; the value is then discarded.
    invoke(params).right!!
}
