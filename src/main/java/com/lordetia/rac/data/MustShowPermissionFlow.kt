/*
 * Adapts a Preferences flow into a flow of the MUST_SHOW_PERMISSION flag, emitting null rather
 * than false while the key is unset.
 */
package com.lordetia.rac.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MustShowPermissionFlow(
    private val upstream: Flow<Preferences>
): Flow<Boolean?> {

    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        upstream.collect(MustShowPermissionFlowCollector(collector))
    }
}
