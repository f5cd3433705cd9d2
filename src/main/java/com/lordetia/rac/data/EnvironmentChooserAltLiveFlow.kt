/*
 * Turns each preferences snapshot from the source flow into the optional alternate live
 * environment string.
 */
package com.lordetia.rac.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EnvironmentChooserAltLiveFlow(
    private val source: Flow<Preferences>
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect { preferences ->
            val value = preferences[RacPersistenceImpl.ENVIRONMENT_CHOOSER_ALT_LIVE]
            // No default applies, so a missing key emits null, and every source snapshot emits
            // again even when this value did not change.
            collector.emit(value)
        }
    }
}
