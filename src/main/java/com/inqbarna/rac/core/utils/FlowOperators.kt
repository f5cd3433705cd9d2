/*
 * Lifecycle-gated collection helpers, plus throttleFirst, which passes a value and drops any that
 * arrive within windowDuration milliseconds of the last one passed.
 */
package com.inqbarna.rac.core.utils

import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

fun <T> Flow<T>.launchInWhenStarted(scope: LifecycleCoroutineScope) = scope.launchWhenStarted {
    collect()
}

fun <T> Flow<T>.launchInWhenResumed(scope: LifecycleCoroutineScope) = scope.launchWhenResumed {
    collect()
}

/**
 * Emits a value only if more than [windowDuration] milliseconds have passed since the last emitted one.
 */
fun <T> Flow<T>.throttleFirst(windowDuration: Long): Flow<T> = flow {
    var lastEmissionTime = 0L
    collect { upstream ->
        val currentTime = System.currentTimeMillis()
        val delta = currentTime - lastEmissionTime
        // The check is strictly greater, so with a 500 ms window, values at t, t+300 and t+500
        // emit only the first.
        if (delta > windowDuration) {
            lastEmissionTime = currentTime
            emit(upstream)
        }
    }
}
