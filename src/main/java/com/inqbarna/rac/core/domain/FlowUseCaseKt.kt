/*
 * Lets a FlowUseCase that takes NoParam be called with no arguments by passing the NoParam object.
 */
@file:JvmName("FlowUseCaseKt")

package com.inqbarna.rac.core.domain

import com.inqbarna.rac.core.functional.Either

import kotlinx.coroutines.flow.Flow

suspend operator fun <ResultType, ErrorType> FlowUseCase<in BaseUseCase.NoParam, out ResultType, out ErrorType>.invoke(): Flow<Either<ErrorType, ResultType>> =
    invoke(BaseUseCase.NoParam)
