/*
 * Turns each preferences snapshot from the source flow into the auto-play setting, emitting one
 * Boolean per upstream emission.
 */
package com.lordetia.rac.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AutoPlayEnabledFlow(
    private val source: Flow<Preferences>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // An absent key reads as true, so auto-play counts as enabled until something stores
        // false.
        source.collect { preferences ->
            val value = preferences[RacPersistenceImpl.AUTO_PLAY] ?: true
            collector.emit(value)
        }
    }
}
