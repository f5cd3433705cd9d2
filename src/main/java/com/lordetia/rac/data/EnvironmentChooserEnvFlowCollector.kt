/*
 * Maps each Preferences snapshot to its ENVIRONMENT_CHOOSER_ENV value.
 */
package com.lordetia.rac.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class EnvironmentChooserEnvFlowCollector<T>(private val collector: FlowCollector<String?>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any value that is not Preferences fails this cast with ClassCastException.
        val prefs = value as Preferences
        collector.emit(prefs[RacPersistenceImpl.ENVIRONMENT_CHOOSER_ENV])
    }
}
