package com.lordetia.rac.data

import com.lordetia.rac.data.models.ApiResult
import com.inqbarna.rac.core.functional.Either
import com.inqbarna.rac.core.functional.Failure
import java.io.IOException
import java.net.UnknownHostException
import kotlinx.serialization.SerializationException
import retrofit2.HttpException
import timber.log.Timber

/**
 * Any Throwable thrown by the action becomes a Left, so callers never see an exception.
 */
internal inline fun <T> tryOrFail(action: () -> ApiResult<T>): Either<Failure, T> {
    return try {
         Either.Right(action().result)
    } catch (e: Throwable) {
        Timber.e("$e")
        // UnknownHostException and any other IOException (a timeout, a dropped connection) are
        // network errors; a body that doesn't decode is a ParseError.
        when(e) {
            is HttpException -> Either.Left(Failure.ServerError(e.message()))
            is UnknownHostException -> Either.Left(Failure.NetworkError(e.message))
            is SerializationException -> Either.Left(Failure.ParseError(e.message))
            is IOException -> Either.Left(Failure.NetworkError(e.message))
            else -> Either.Left(Failure.NetworkError(e.message))
        }
    }
}
