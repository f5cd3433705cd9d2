/*
 * Maps every upstream podcast list to whether it contains the given podcast, using the list's
 * equality check.
 */
package com.lordetia.rac.data

import com.lordetia.rac.domain.models.Podcast
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PodcastDownloadedFlow(
    private val upstream: Flow<List<Podcast>>,
    private val podcast: Podcast,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Emits once per upstream list, so the same value can repeat.
        upstream.collect { podcasts ->
            collector.emit(podcasts.contains(podcast))
        }
    }
}
