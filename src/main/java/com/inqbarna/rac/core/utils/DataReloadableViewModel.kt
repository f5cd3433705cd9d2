package com.inqbarna.rac.core.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import java.time.Instant

interface DataReloadableViewModel {
    val reloadEvent: MutableLiveData<Unit>
    val firstLoad: MutableLiveData<Boolean>
    var lastReload: Instant

    fun firstLoadFinished() {
        firstLoad.postValue(true)
    }

    fun reloadData() {
        reloadEvent.postValue(Unit)
    }

    /**
     * Re-runs [block] on every reload event; the first time [block] reports success,
     * the first load is marked as finished.
     */
    fun <T> reloadableLiveData(block: suspend LiveDataScope<T>.() -> Boolean): LiveData<T> {
        // Each reload event swaps in a new liveData source, so only the latest run's values reach
        // observers.
        return reloadEvent.switchMap {
            liveData {
                val loaded = block()
                // Compares with false so a null value never marks the first load finished.
                if (loaded && firstLoad.value == false) {
                    firstLoadFinished()
                }
            }
        }
    }
}
