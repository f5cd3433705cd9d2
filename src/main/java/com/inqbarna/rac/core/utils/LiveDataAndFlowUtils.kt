/*
 * Bridges LiveData and coroutine Flow: a loader retries a call with growing waits until it
 * succeeds, adapters turn a Flow into LiveData or LiveData into a Flow with mapping,
 * MediatorLiveData builders pass through or convert a source's values, a combiner merges two
 * sources, and list helpers transform each emitted list. The retry loader relies on the backoff
 * helper to hold and grow its wait between attempts.
 */
package com.inqbarna.rac.core.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.inqbarna.rac.core.Constants
import com.inqbarna.rac.core.functional.Either
import com.inqbarna.rac.core.functional.Failure
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Calls f repeatedly; on the failure branch it waits and grows the wait, on the success branch it
 * emits and stops, so no failure is ever emitted.
 */
fun <T> loadOrRetryWithBackoff(f: suspend () -> Either<Failure, T>) = liveData {
    var backOffTime = Constants.START_BACKOFF_TIME
    var succeeded = false

    while(!succeeded) {
        f().foldAsync(
            { backOffTime = waitAndIncreaseBackOffTime(backOffTime) },
            { succeeded = true; emit(it)}
        )
    }
}

/**
 * Waits the current time, then doubles it, capped at MAX_BACKOFF_TIME; e.g. 500 becomes 1000
 * unless the cap is lower.
 */
private suspend fun waitAndIncreaseBackOffTime(backoffTime: Long): Long {
    delay(backoffTime)
    return (backoffTime * 2).coerceAtMost(Constants.MAX_BACKOFF_TIME)
}

fun <T> ViewModel.loadFlow(f: suspend () -> Flow<T>) = liveData {
    // The flow is collected in the ViewModel's scope context, and its values are republished by
    // this LiveData.
    emitSource(f().asLiveData(this@loadFlow.viewModelScope.coroutineContext))
}

/**
 * flatMapLatest cancels the flow built for the previous value when a newer value arrives.
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun <X, Y> LiveData<X>.switchMapToFlow(f: suspend (X) -> Flow<Y>): Flow<Y> = flow {
    emitAll(this@switchMapToFlow.asFlow().flatMapLatest { f(it) })
}

/**
 * Maps each value in order; unlike switchMapToFlow, a newer value does not cancel a running f.
 */
fun <X, Y> LiveData<X>.switchMap(f: suspend (X) -> Y): Flow<Y> = flow {
    emitAll(this@switchMap.asFlow().map { f(it) })
}

fun <X, Y> Flow<X>.switchMap(f: suspend (X) -> Y): Flow<Y> = flow {
    emitAll(map { f(it) })
}

/**
 * - If the value given is already a T it is set as is
 * - Otherwise it is mapped with f, throwing an exception if no mapper was given
 */
inline fun <reified T, X> initMediatorLiveData(source: LiveData<X>, noinline f: ((X) -> T)? = null): MediatorLiveData<T> {
    val data: MediatorLiveData<T> = MediatorLiveData()

    data.addSource(source) {
        // Reified T allows the type check; a matching value skips f, otherwise f is required or
        // the observer throws.
        if (it is T) {
            data.value = it
        } else f?.let { function ->
            data.value = function(it)
        } ?: throw Exception("Can't transform types in $data, you probably forgot to provide a mapper")
    }

    return data
}

/**
 * - If the value given is already a T it is set as is
 * - Otherwise it is mapped with f, throwing an exception if no mapper was given
 */
inline fun <reified T, X> initMediatorLiveData(initialValue: T, source: LiveData<X>, noinline f: ((X) -> T)? = null): MediatorLiveData<T> {
    val data: MediatorLiveData<T> = MediatorLiveData()

    // Set before adding the source, so observers see it until source first emits.
    data.value = initialValue

    data.addSource(source) {
        if (it is T) {
            data.value = it
        } else f?.let { function ->
            data.value = function(it)
        } ?: throw Exception("Can't transform types in $data, you probably forgot to provide a mapper")
    }

    return data
}

fun <T, K, R> LiveData<T>.combineWith(
    liveData: LiveData<K>,
    block: (T?, K?) -> R
): MediatorLiveData<R> {
    val result = MediatorLiveData<R>()
    // Either source recomputes from both current values, so block receives null for a source that
    // has not yet emitted.
    result.addSource(this) {
        result.value = block(this.value, liveData.value)
    }
    result.addSource(liveData) {
        result.value = block(this.value, liveData.value)
    }
    return result
}

/**
 * Each emitted list becomes a new list of mapped elements.
 */
fun <T, R> Flow<List<T>>.mapList(block: (T) -> R): Flow<List<R>> {
    return this.map { list -> list.map(block) }
}

fun <T> Flow<List<T>>.filterList(block: (T) -> Boolean): Flow<List<T>> {
    return this.map { list -> list.filter(block) }
}
