package com.lordetia.rac.data

import androidx.datastore.preferences.core.Preferences
import com.lordetia.rac.domain.Properties
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each upstream preferences snapshot goes to PropertiesFlowCollector, which wraps the downstream
 * collector.
 */
class PropertiesFlow(private val upstream: Flow<Preferences>) : Flow<Properties> {
    override suspend fun collect(collector: FlowCollector<Properties>) {
        upstream.collect(PropertiesFlowCollector(collector))
    }
}
