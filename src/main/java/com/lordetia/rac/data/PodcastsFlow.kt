/*
 * Turns a Preferences flow into a flow of Podcast lists read from the string set under prefsKey,
 * so one class can serve any key of that shape.
 */
package com.lordetia.rac.data

import androidx.datastore.preferences.core.Preferences
import com.lordetia.rac.domain.models.Podcast
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PodcastsFlow(
    private val upstream: Flow<Preferences>,
    private val prefsKey: Preferences.Key<Set<String>>
) : Flow<List<Podcast>> {

    override suspend fun collect(collector: FlowCollector<List<Podcast>>) {
        upstream.collect(PodcastsFlowCollector(collector, prefsKey))
    }
}
