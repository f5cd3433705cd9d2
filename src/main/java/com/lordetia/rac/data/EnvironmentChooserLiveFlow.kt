/*
 * Adapts a Preferences flow into a flow of the ENVIRONMENT_CHOOSER_LIVE string, emitting null
 * while the key is unset.
 */
package com.lordetia.rac.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EnvironmentChooserLiveFlow(
    private val upstream: Flow<Preferences>
): Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(EnvironmentChooserLiveFlowCollector(collector))
    }
}
