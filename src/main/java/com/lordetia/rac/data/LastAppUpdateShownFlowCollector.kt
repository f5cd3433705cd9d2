/*
 * Maps each Preferences snapshot to its LAST_UPDATE_SHOWN value as a non-null Long.
 */
package com.lordetia.rac.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class LastAppUpdateShownFlowCollector<T>(private val collector: FlowCollector<Long>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val prefs = value as Preferences
        // An unset key becomes 0L, so the downstream collector never receives null.
        val lastUpdateShown = prefs[RacPersistenceImpl.LAST_UPDATE_SHOWN] ?: 0L
        collector.emit(lastUpdateShown)
    }
}
