/*
 * Maps each preferences snapshot to the stored user unique id.
 */
package com.lordetia.rac.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserUniqueIdFlow(private val upstream: Flow<Preferences>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect {
            // Emits null until an id has been saved.
            collector.emit(it[RacPersistenceImpl.USER_UNIQUE_ID])
        }
    }
}
