/*
 * Checks the podcast lists kept on the device through the use cases the screens call.
 * TogglePodcastUseCase adds a podcast to, or with true removes it from, the bookmarks, downloads
 * or played list; ReorderPodcastUseCase sets a list's order; GetPodcastUseCase reads a list back.
 * The podcasts are fetched once each through AppParts, and read() reduces a list to pairs of id
 * and played milliseconds so orders and progress can be compared directly.
 */
package com.lordetia.rac.data

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.lordetia.rac.domain.GetPodcastUseCase
import com.lordetia.rac.domain.ReorderPodcastUseCase
import com.lordetia.rac.domain.TogglePodcastUseCase
import com.lordetia.rac.domain.TogglePodcastUseCase.Params.Bookmark
import com.lordetia.rac.domain.TogglePodcastUseCase.Params.Download
import com.lordetia.rac.domain.TogglePodcastUseCase.Params.Played
import com.lordetia.rac.domain.models.Podcast
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** What the app keeps on the device: the podcast lists and their order. */
@RunWith(AndroidJUnit4::class)
class PersistenceTest {
    private val parts by lazy { AppParts() }
    private val togglePodcast by lazy { TogglePodcastUseCase(parts.io, parts.persistence) }
    private val p1 by lazy { parts.podcast("p1001").right!! }
    private val p2 by lazy { parts.podcast("p1002").right!! }
    private val p3 by lazy { parts.podcast("p1003").right!! }

    /** A list as the saved-podcast screens read it: ids, newest first. */
    private fun read(list: GetPodcastUseCase.Params) =
        runBlocking { GetPodcastUseCase(parts.io, parts.persistence)(list) }.right!!.map { it.id to it.playedMillis }

    private fun toggle(vararg params: TogglePodcastUseCase.Params) = runBlocking { params.forEach { togglePodcast(it) } }

    @Test
    fun savedPlayedAndDownloadedPodcastsAreKeptApartAndDeletingOneRemovesOnlyIt() {
        // an id inside another's
        val p100 = p1.copy(audio = p1.audio.copy(id = "p100"))
        toggle(Bookmark(p1, false), Bookmark(p100, false), Bookmark(p2, false), Download(p3, false),
            Played(p2.copy(playedMillis = 40_000), false), Played(p2.copy(playedMillis = 50_000), false))
        // Newest first: p1002, bookmarked last, comes first.
        assertEquals(listOf("p1002" to 0L, "p100" to 0L, "p1001" to 0L), read(GetPodcastUseCase.Params.Bookmarks))
        assertEquals(listOf("p1003" to 0L), read(GetPodcastUseCase.Params.Downloads))
        assertEquals(listOf("p1002" to 50_000L), read(GetPodcastUseCase.Params.Played))
        // The timeout makes a flow that never reports the download fail the test instead of
        // hanging.
        assertTrue(runBlocking { withTimeout(10_000) { parts.persistence.isPodcastDownloaded(p3).first { it } } })

        toggle(Bookmark(p100, true), Download(p3, true), Played(p2, true))
        assertEquals(listOf("p1002" to 0L, "p1001" to 0L), read(GetPodcastUseCase.Params.Bookmarks))
        assertEquals(emptyList<Pair<String, Long>>(), read(GetPodcastUseCase.Params.Downloads))
        assertEquals(emptyList<Pair<String, Long>>(), read(GetPodcastUseCase.Params.Played))
    }

    @Test
    fun reorderedListsReadBackInTheNewOrder() {
        toggle(Bookmark(p1, false), Bookmark(p2, false), Bookmark(p3, false), Download(p1, false), Download(p2, false))
        val reorder = ReorderPodcastUseCase(parts.io, parts.persistence)
        runBlocking {
            // A reorder stores exactly the given order, which then takes the place of the
            // newest-first order when the list is read.
            reorder(ReorderPodcastUseCase.Params.Bookmark(listOf(p1, p3, p2)))
            reorder(ReorderPodcastUseCase.Params.Download(listOf(p1, p2)))
        }
        assertEquals(listOf("p1001", "p1003", "p1002"), read(GetPodcastUseCase.Params.Bookmarks).map { it.first })
        assertEquals(listOf("p1001", "p1002"), read(GetPodcastUseCase.Params.Downloads).map { it.first })
    }
}
