/*
 * Turns each preferences snapshot from the source flow into the burst time as a Double, one value
 * per emission.
 */
package com.lordetia.rac.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BurstTimeFlow(
    private val source: Flow<Preferences>
) : Flow<Double> {
    override suspend fun collect(collector: FlowCollector<Double>) {
        // A missing key yields 8.0, and stored values pass through without any range check.
        source.collect { preferences ->
            val value = preferences[RacPersistenceImpl.BURST_TIME] ?: 8.0
            collector.emit(value)
        }
    }
}
