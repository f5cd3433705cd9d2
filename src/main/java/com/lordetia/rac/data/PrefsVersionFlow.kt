/*
 * Turns each preferences snapshot from the source flow into the stored preferences version number.
 */
package com.lordetia.rac.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PrefsVersionFlow(
    private val source: Flow<Preferences>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect { preferences ->
            val value = preferences[RacPersistenceImpl.PREFS_VERSION] ?: 0
            // A missing key reads as 0, unlike the 5 that clearPreferences writes after a wipe.
            collector.emit(value)
        }
    }
}
