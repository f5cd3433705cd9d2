/*
 * Decodes the JSON strings stored under prefsKey into Podcast objects for each Preferences
 * snapshot.
 */
package com.lordetia.rac.data

import androidx.datastore.preferences.core.Preferences
import com.lordetia.rac.domain.models.Podcast
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json

internal class PodcastsFlowCollector<T>(
    private val collector: FlowCollector<List<Podcast>>,
    private val prefsKey: Preferences.Key<Set<String>>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val prefs = value as Preferences
        // A missing key yields an empty list rather than null.
        val rawPodcasts = prefs[prefsKey] ?: emptySet()
        // List order follows the set's iteration order, and a malformed entry makes
        // decodeFromString throw, which propagates out of collect.
        val podcasts = rawPodcasts.map { Json.decodeFromString(Podcast.serializer(), it) }
        collector.emit(podcasts)
    }
}
