/*
 * Builds a Properties value of four stream addresses from each Preferences snapshot, logs it and
 * forwards it downstream.
 */
package com.lordetia.rac.data

import androidx.datastore.preferences.core.Preferences
import com.lordetia.rac.domain.Properties
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class PropertiesFlowCollector<T>(private val collector: FlowCollector<Properties>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val prefs = value as Preferences
        // Each address falls back to a fixed default when its key is unset, and each cast address
        // shares the default of its non-cast counterpart.
        val properties = Properties(
            live = prefs[RacPersistenceImpl.LIVE] ?: "https://stream.example/",
            altLive = prefs[RacPersistenceImpl.ALTERNATIVE_LIVE] ?: "https://stream-alt.example/",
            castLive = prefs[RacPersistenceImpl.CAST_LIVE] ?: "https://stream.example/",
            castAltLive = prefs[RacPersistenceImpl.CAST_ALTERNATIVE_LIVE] ?: "https://stream-alt.example/"
        )
        // Logged at debug level for every snapshot received.
        Timber.d("Properties get from local: $properties")
        collector.emit(properties)
    }
}
