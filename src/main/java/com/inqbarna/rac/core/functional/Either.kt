/*
 * Represents a failure (Left) or a success (Right), and fold picks a function for the case at
 * hand. map and doOnSuccess act only on Right and pass Left through unchanged.
 */
package com.inqbarna.rac.core.functional

/**
 * The result of an operation: [Left] holds the error, [Right] the value.
 */
sealed class Either<out L, out R> {
    data class Left<out L>(val a: L) : Either<L, Nothing>()
    data class Right<out R>(val b: R) : Either<Nothing, R>()

    /**
     * null for Left, and also for a Right that holds null.
     */
    val right: R? get() = (this as? Right<R>)?.b

    fun <T> fold(fnL: (L) -> T, fnR: (R) -> T): T = when (this) {
        is Left -> fnL(a)
        is Right -> fnR(b)
    }

    suspend fun <T> foldAsync(fnL: suspend (L) -> T, fnR: suspend (R) -> T): T = when (this) {
        is Left -> fnL(a)
        is Right -> fnR(b)
    }

    inline fun doOnSuccess(block: (R) -> Unit): Either<L, R> {
        if (this is Right) block(b)
        return this
    }
}

fun <L, R, T> Either<L, R>.map(fn: (R) -> T): Either<L, T> = when (this) {
    is Either.Left -> this
    is Either.Right -> Either.Right(fn(b))
}
