/*
 * Opens the schedule from the Live tab and checks it against the schedule JSON served at
 * World.server.url. There must be one row per slot with its program title, and a play button only
 * on the slot whose start and end enclose the current time. Playing from that row requests the
 * main live stream; a program without sections opens nothing, while one with sections opens
 * ProgramDetailActivity. A second test makes the API fail with status 500, then clears the failure
 * and retries from the placeholder. ApiStandIn is reset after each test so the failure setting
 * does not carry over.
 */
package com.lordetia.rac

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.lordetia.rac.domain.MediaManager
import com.lordetia.rac.presentation.GraellaActivity
import com.lordetia.rac.presentation.ProgramDetailActivity
import host.World
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.ApiStandIn
import standin.MediaStandIn
import java.net.URL
import java.time.OffsetDateTime

/** The schedule ("graella"), opened from the Live tab. */
@RunWith(AndroidJUnit4::class)
class ScheduleTest {
    @After
    fun reset() = ApiStandIn.reset()

    /**
     * Scrolls only when the position has no bound holder, then waits for layout, since
     * RecyclerView binds only the rows near the visible area.
     */
    private fun RecyclerView.row(position: Int): View {
        if (findViewHolderForAdapterPosition(position) == null) scrollToPosition(position)
        idleUntil { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun scheduleListsTheDayMarksAndShowsTheSlotOnAirOpensProgramsWithSectionsAndPlaysLive() {
        val main = launchApp(autoPlay = false)
        val app = main.application as RacApp
        main.findViewById<View>(R.id.graella).performClick()
        val graella = opened<GraellaActivity>()
        // the stand-in's schedule for today, and the slot on air now
        val slots = Json.parseToJsonElement(URL("${World.server.url}/cat/api/app/v1/schedule").readText())
            .jsonObject.getValue("result").jsonArray.map { it.jsonObject }
        val now = OffsetDateTime.now()
        // The first slot with start <= now < end; a slot from 10:00 to 11:00 is on air at 10:00
        // but not at 11:00. With no match the index is -1, and then no row may show play.
        val onAir = slots.indexOfFirst { s -> !now.isBefore(OffsetDateTime.parse(s.getValue("start").jsonPrimitive.content)) && now.isBefore(OffsetDateTime.parse(s.getValue("end").jsonPrimitive.content)) }

        val list = graella.findViewById<RecyclerView>(R.id.list)
        // An itemCount equal to the number of slots shows the list was loaded from the same data.
        idleUntil { list.adapter?.itemCount == slots.size }
        // scrolled to the slot on air, the only one marked live, with its play button
        idleUntil { list.findViewHolderForAdapterPosition(onAir) != null }
        for (i in slots.indices) {
            val row = list.row(i)
            assertEquals(slots[i].getValue("program").jsonObject.getValue("title").jsonPrimitive.content, row.findViewById<TextView>(R.id.program_title).text)
            // On each row, play must be visible exactly when that row is the on-air slot.
            assertEquals(i == onAir, row.findViewById<View>(R.id.play).visibility == View.VISIBLE)
        }
        list.row(onAir).findViewById<View>(R.id.play).performClick()
        // The tap has to reach the main livetres- stream, and the kind must then turn Live.
        idleUntil { MediaStandIn.requests.any { it.startsWith("/media/live/livetres-") } }
        idleUntil { app.mediaManager.currentPlaybackKind.value is MediaManager.Kind.Live }

        // "L'informatiu" has no sections: nothing opens; "Bon dia" opens its detail
        list.row(2).performClick()
        // peekNextStartedActivity consumes nothing, so null means the tap started no activity.
        assertNull(shadowOf(app).peekNextStartedActivity())
        list.row(1).performClick()
        // The program travels as a parcelable under EXTRA_PROGRAM, and the id bon-dia identifies
        // which detail opened.
        assertEquals("bon-dia", opened<ProgramDetailActivity>().intent.getParcelableExtra<com.lordetia.rac.domain.models.Program>(ProgramDetailActivity.EXTRA_PROGRAM)!!.id)
    }

    @Test
    fun aFailedScheduleShowsTheErrorPlaceholderAndItsRetryLoadsIt() {
        // With failWith set to 500 the schedule load fails; it is set back to 0 before the retry
        // so that the retried load succeeds.
        ApiStandIn.failWith = 500
        val graella = Robolectric.buildActivity(GraellaActivity::class.java).setup().get()
        val placeholder = graella.findViewById<View>(R.id.placeholder)
        idleUntil { placeholder.visibility == View.VISIBLE }
        assertEquals(graella.getString(R.string.error), placeholder.findViewById<TextView>(R.id.title).text)
        ApiStandIn.failWith = 0
        placeholder.findViewById<View>(R.id.retry).performClick()
        // After the retry the list must hold the six slots served, and the placeholder must be
        // GONE.
        idleUntil { graella.findViewById<RecyclerView>(R.id.list).adapter?.itemCount == 6 }
        assertEquals(View.GONE, placeholder.visibility)
    }
}
