/*
 * Each function starts one coroutine per element inside coroutineScope, so it returns only after
 * all finish, and one failure cancels the rest.
 */
package com.inqbarna.rac.core.utils

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

suspend fun <A> Iterable<A>.pForEach(
    function: suspend (A) -> Unit
): List<Unit> = coroutineScope {
    map { async { function(it) } }.awaitAll()
}

suspend fun <A> Iterable<A>.pForEach(
    parallelExecutions: Int,
    function: suspend (A) -> Unit
): List<Unit> = coroutineScope {
    // Every element gets a coroutine at once, but only parallelExecutions of them run the body at
    // any time.
    val semaphore = Semaphore(parallelExecutions)
    map { item -> async { semaphore.withPermit { function(item) } } }.awaitAll()
}

suspend fun <A, B> Iterable<A>.pmap(transform: suspend (A) -> B): List<B> = coroutineScope {
    map { async { transform(it) } }.awaitAll()
}
