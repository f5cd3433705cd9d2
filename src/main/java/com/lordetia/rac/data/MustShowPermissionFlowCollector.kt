/*
 * Maps each Preferences snapshot to its MUST_SHOW_PERMISSION value.
 */
package com.lordetia.rac.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class MustShowPermissionFlowCollector<T>(private val collector: FlowCollector<Boolean?>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any value that is not Preferences fails this cast with ClassCastException.
        val prefs = value as Preferences
        collector.emit(prefs[RacPersistenceImpl.MUST_SHOW_PERMISSION])
    }
}
