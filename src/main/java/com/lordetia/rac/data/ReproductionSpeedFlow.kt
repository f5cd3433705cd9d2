package com.lordetia.rac.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits once per preferences snapshot, so changes to unrelated keys also re-emit the same speed.
 */
class ReproductionSpeedFlow(private val upstream: Flow<Preferences>) : Flow<Float> {
    override suspend fun collect(collector: FlowCollector<Float>) {
        upstream.collect {
            // Falls back to normal speed when nothing has been stored yet
            collector.emit(it[RacPersistenceImpl.REPRODUCTION_SPEED] ?: 1.0f)
        }
    }
}
