/*
 * Saves three podcasts as bookmarks and opens the saved-for-later list from the profile. The list
 * must show them in reverse order of saving, play from the tapped row at its saved position and
 * then move on to the rows below, delete a row only when confirmed, and keep a dragged order after
 * reopening. A media controller callback records the positions reported while the second podcast
 * is current, and MediaStandIn.podcastRequests records which podcasts are fetched. A second test
 * opens the empty played list and expects its placeholder.
 */
package com.lordetia.rac

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.lordetia.audioplayer.podcast
import com.lordetia.rac.presentation.ItemTouchCallback
import com.lordetia.rac.presentation.PodcastSavedActivity
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.MediaStandIn

/** The saved lists the profile opens: their rows, playing from a row, deleting, reordering. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "h900dp")
class SavedListsTest {
    private val app = ApplicationProvider.getApplicationContext<RacApp>()

    /**
     * The activity is built straight from an intent, since the intent recorded by a row click is
     * not launched by Robolectric on its own.
     */
    private fun open(intent: android.content.Intent) = Robolectric.buildActivity(PodcastSavedActivity::class.java, intent).setup().get()
    private fun PodcastSavedActivity.list() = findViewById<RecyclerView>(R.id.list)
    /**
     * Rows are found by adapter position, so the view returned is the one bound now.
     */
    private fun PodcastSavedActivity.row(i: Int) = list().findViewHolderForAdapterPosition(i)!!.itemView
    /**
     * Only laid-out children are read; the h900dp qualifier leaves room for every row.
     */
    private fun PodcastSavedActivity.titles() = list().children.map { it.findViewById<TextView>(R.id.podcast_title).text.toString() }.toList()
    /**
     * Presses the row's delete button and answers the latest dialog with the given button.
     */
    private fun answerDelete(row: View, button: Int) {
        row.findViewById<View>(R.id.delete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
    }

    @Test
    fun savedPodcastsPlayFromTheTappedRowAndAreDeletedAndReorderedOneByOne() {
        val main = startedMain()
        val (p1, p2, p3) = listOf("p1001", "p1002", "p1003").map { podcast(it) }
        // p2 is saved with 5 s already played; saving p1, p2, p3 in that order shows them as p3,
        // p2, p1.
        runBlocking { listOf(p1, p2.copy(playedMillis = 5_000), p3).forEach { main.persistence.saveBookmarkPodcasts(it) } }
        main.profileRow(R.string.saved_for_later).performClick()
        val intent = shadowOf(app).nextStartedActivity
        var saved = open(intent)
        idleUntil { saved.titles() == listOf("Episodi p1003", "Episodi p1002", "Episodi p1001") }
        assertFalse(saved.findViewById<View>(R.id.placeholder).isShown)

        // the list plays from the tapped row, where it was left, followed by the rows below it
        val media = app.mediaManager
        // Each position reported while p2's title is current lands here, so finding 5000 shows
        // that playback resumed at the saved 5 s.
        val resumedAt = CopyOnWriteArrayList<Long>()
        media.mediaController!!.registerCallback(object : MediaControllerCompat.Callback() {
            override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
                if (media.currentTitle.value == p2.audio.title) resumedAt += state!!.position
            }
        }, Handler(Looper.getMainLooper()))
        // Cleared so that only the fetches made after this tap are compared.
        MediaStandIn.podcastRequests.clear()
        saved.row(1).performClick()
        idleUntil { 5_000L in resumedAt }
        // The seek takes p2 far enough toward its end for the list to move on to the row below.
        media.seekTo(95f)
        idleUntil { "p1001" in MediaStandIn.podcastRequests }
        // distinct folds repeated fetches: p2 first, then p1, and p3 above the tapped row is never
        // requested.
        assertEquals(listOf("p1002", "p1001"), MediaStandIn.podcastRequests.distinct())
        media.stop()
        // also where the list already plays from its first row
        saved.row(0).performClick()
        idleUntil { media.currentTitle.value == p3.audio.title }
        resumedAt.clear()
        saved.row(1).performClick()
        // (the resume moves on from where the already loaded row starts, a moment in)
        idleUntil { resumedAt.any { it in 5_000L..6_000L } }
        media.stop()

        // deleting asks: cancelled, nothing goes; confirmed, that podcast only
        answerDelete(saved.row(1), DialogInterface.BUTTON_NEGATIVE)
        answerDelete(saved.row(1), DialogInterface.BUTTON_POSITIVE)
        idleUntil { saved.titles() == listOf("Episodi p1003", "Episodi p1001") }

        // the first row dragged below the second: the new order is kept for the next opening
        val list = saved.list()
        // The drag is replayed through ItemTouchCallback directly: onMove with the first row over
        // the second, then clearView as when the row is released.
        ItemTouchCallback.onMove(list, list.findViewHolderForAdapterPosition(0)!!, list.findViewHolderForAdapterPosition(1)!!)
        ItemTouchCallback.clearView(list, list.findViewHolderForAdapterPosition(1)!!)
        idleUntil { saved.titles() == listOf("Episodi p1001", "Episodi p1003") }
        saved.finish()
        // Reopening with the same intent loads the list again, so the new order must have been
        // stored.
        saved = open(intent)
        idleUntil { saved.titles() == listOf("Episodi p1001", "Episodi p1003") }
    }

    @Test
    fun anEmptyListShowsItsPlaceholder() {
        // The played list opens with its own intent, and since nothing has been played it is
        // empty.
        val played = open(PodcastSavedActivity.getCallingIntent(app, PodcastSavedActivity.Kind.Played))
        // The wait for the progress view to be GONE keeps the placeholder checks from running
        // before loading ends.
        idleUntil { played.findViewById<View>(R.id.progress).visibility == View.GONE }
        assertEquals(View.VISIBLE, played.findViewById<View>(R.id.placeholder).visibility)
        assertEquals(app.getString(R.string.nothing_played_title), played.findViewById<View>(R.id.placeholder).findViewById<TextView>(R.id.title).text)
    }
}
