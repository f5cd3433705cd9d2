/*
 * Adapts a Preferences flow into a Long flow of the LAST_UPDATE_SHOWN value, with each upstream
 * snapshot producing one emission.
 */
package com.lordetia.rac.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LastAppUpdateShownFlow(
    private val upstream: Flow<Preferences>
): Flow<Long> {

    override suspend fun collect(collector: FlowCollector<Long>) {
        upstream.collect(LastAppUpdateShownFlowCollector(collector))
    }
}
