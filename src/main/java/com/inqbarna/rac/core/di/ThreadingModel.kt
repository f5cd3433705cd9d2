/*
 * Groups the coroutine dispatchers code should use; the defaults come from Dispatchers, and
 * Standard keeps every default unchanged.
 */
package com.inqbarna.rac.core.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

interface ThreadingModel {
    class Standard : ThreadingModel

    val default: CoroutineDispatcher
        get() = Dispatchers.Default
    val io: CoroutineDispatcher
        get() = Dispatchers.IO
    val main: CoroutineDispatcher
        get() = Dispatchers.Main
}
