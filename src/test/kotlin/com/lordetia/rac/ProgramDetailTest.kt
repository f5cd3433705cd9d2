/*
 * Opens a program's detail by tapping one of the four rows of the a la carta catalogue, then
 * checks its texts, the read more dialog, sharing and the section list. Sections start collapsed,
 * except that a program with a single section opens it expanded. A podcast with a saved position
 * resumes from it, and its row menu bookmarks, downloads, deletes and shares it; each change is
 * checked both in the row and in persistence. MediaStandIn.offline is switched during the download
 * and reset after every test.
 */
package com.lordetia.rac

import android.app.AlertDialog
import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.lordetia.audioplayer.cache.AudioDownloadService
import com.lordetia.rac.data.AppParts
import com.lordetia.rac.domain.MediaManager
import com.lordetia.rac.presentation.AppTab
import com.lordetia.rac.presentation.ProgramDetailActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import standin.MediaStandIn

/** A program's detail, opened from the a la carta catalogue (on a screen tall enough for its sections). */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
class ProgramDetailTest {
    private fun detailOf(position: Int): ProgramDetailActivity {
        // The w360dp-h800dp screen lays out all four catalogue rows, and position indexes the
        // laid-out children, not the adapter.
        val list = launchApp(autoPlay = false).open(AppTab.ALaCarta).findViewById<RecyclerView>(R.id.list)
        idleUntil { list.childCount == 4 }
        list.getChildAt(position).performClick()
        return opened()
    }

    /**
     * Collects the texts of one view id across the laid-out children and skips rows that lack it,
     * so section headers and podcast rows can share one list.
     */
    private fun RecyclerView.texts(id: Int) = (0 until childCount).mapNotNull { getChildAt(it).findViewById<TextView>(id)?.text?.toString() }

    /** The text the app handed to the share sheet last. */
    private fun shared(app: RacApp): String? {
        // The share goes through a chooser, so the shared text is on the intent wrapped inside
        // EXTRA_INTENT.
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        return chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)
    }

    @After
    fun online() {
        // Reset after every test, so a failure during the download does not leave the next test
        // offline.
        MediaStandIn.offline = false
    }

    @Test
    fun detailShowsTheProgramReadMoreShareAndAGroupPerSectionWithItsPodcasts() {
        val detail = detailOf(0)
        fun text(id: Int) = detail.findViewById<TextView>(id).text.toString()
        assertEquals("Bon dia, ciutat", text(R.id.program_title))
        assertEquals("Marta Puig", text(R.id.program_subtitle))
        assertEquals("De dilluns a divendres, de 6 a 12 h", text(R.id.program_schedule))
        assertTrue(text(R.id.program_description).startsWith("El despertador de la ciutat: notícies, tertúlia i humor"))
        // read_more appears later than the other texts, so the test waits for it before the click.
        idleUntil { detail.findViewById<View>(R.id.read_more).visibility == View.VISIBLE }
        detail.findViewById<View>(R.id.read_more).performClick()
        assertEquals("Bon dia, ciutat", shadowOf(ShadowAlertDialog.getLatestDialog() as AlertDialog).title)
        detail.findViewById<View>(R.id.share).performClick()
        assertEquals("https://www.radio.example/programes/bon-dia", shared(detail.application as RacApp))

        // the active sections that hold podcasts, collapsed; a tap opens one
        val sections = detail.findViewById<RecyclerView>(R.id.program_sections)
        // Two section titles and a childCount of 2 mean no podcast rows are shown, so both
        // sections are collapsed.
        idleUntil { sections.texts(R.id.section_title) == listOf("Les hores", "La tertúlia") && sections.childCount == 2 }
        sections.getChildAt(0).findViewById<View>(R.id.podcast_block).performClick()
        // Opening the first section adds its two podcasts below it, which brings the list to four
        // children.
        idleUntil { sections.childCount == 4 }
        assertEquals(listOf("Bon dia, ciutat, de 6 a 7 h", "Bon dia, ciutat, de 7 a 8 h"), sections.texts(R.id.podcast_title))
    }

    @Test
    fun aLoneSectionOpensExpandedAndItsPodcastPlaysFromTheSavedPositionIsBookmarkedDownloadedDeletedAndShared() {
        val parts = AppParts()
        val saved = parts.podcast("p1008").right!!
        // A played position of 12 s is saved before the detail opens, so the row should show the
        // remaining time.
        runBlocking { parts.persistence.savePlayedPodcast(saved.copy(playedMillis = 12_000)) }
        val detail = detailOf(3)
        val app = detail.application as RacApp
        val sections = detail.findViewById<RecyclerView>(R.id.program_sections)
        // A single section: its header and its one podcast row, already expanded.
        idleUntil { sections.childCount == 2 }
        // the podcast's row, as the list shows it now (a change rebinds it in a new view)
        fun row() = sections.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("La matinada, de 2 a 3 h", row().findViewById<TextView>(R.id.podcast_title).text)
        idleUntil { row().findViewById<View>(R.id.remaining_group).visibility == View.VISIBLE }

        row().findViewById<View>(R.id.podcast_play).performClick()
        idleUntil { (app.mediaManager.currentPlaybackKind.value as? MediaManager.Kind.Podcast)?.podcast?.audio?.id == "p1008" }
        // from the saved position, short of the podcast's end (20 s here)
        idleUntil { app.mediaManager.lastPosition in 12_000 until 20_000 }
        app.mediaManager.stop()

        // Remembers the popup shown before, opens the row's more menu, waits for a different popup
        // that is showing, then clicks the entry whose itemId matches; comparing with the earlier
        // popup keeps a stale menu from being used.
        fun menu(item: Int) {
            val shown = shadowOf(app).latestPopupWindow
            row().findViewById<View>(R.id.more).performClick()
            idleUntil { shadowOf(app).latestPopupWindow.let { it != shown && it.isShowing } }
            val list = shadowOf(app).latestPopupWindow.contentView as ListView
            list.performItemClick(null, (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).itemId == item }, 0)
        }
        fun shows(id: Int) = row().findViewById<View>(id).visibility == View.VISIBLE
        menu(R.id.bookmark)
        idleUntil { shows(R.id.bookmarked) }
        // Persistence must hold exactly one bookmark, p1008.
        assertEquals(listOf("p1008"), runBlocking { parts.persistence.getBookmarkPodcasts().first() }.map { it.audio.id })

        // the system starts the download service with the app's request; while the media server
        // can't be reached, the download goes on, then completes
        menu(R.id.download)
        // singleOrNull gives null unless the download service was started exactly once.
        fun started() = shadowOf(app).allStartedServices.singleOrNull { it.component?.className == AudioDownloadService::class.java.name }
        idleUntil { started() != null }
        MediaStandIn.offline = true
        // Robolectric does not run started services by itself, so the service is built from the
        // recorded intent and given a start command; going offline first keeps the download in
        // progress long enough for the progress bar to show.
        Robolectric.buildService(AudioDownloadService::class.java, started()).create().startCommand(0, 1)
        idleUntil { shows(R.id.progressbar) }
        MediaStandIn.offline = false
        idleUntil { shows(R.id.downloaded) && !shows(R.id.progressbar) }
        // Choosing download again on a downloaded podcast removes it: the mark goes away, and
        // persistence lists no downloads.
        menu(R.id.download)
        idleUntil { !shows(R.id.downloaded) }
        assertTrue(runBlocking { parts.persistence.getDownloadPodcasts().first() }.isEmpty())

        menu(R.id.share)
        // The shared text is the podcast's a la carta detail address, which ends in its id.
        assertEquals("https://www.radio.example/a-la-carta/detail/p1008", shared(app))
    }
}
