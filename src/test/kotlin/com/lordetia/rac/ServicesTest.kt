/*
 * Drives the running app under Robolectric to check two service paths. Once live playback has a
 * program, a subscription to that program's topic must appear in the messaging SDK's queued topic
 * operations, and a message sent to the messaging service must be logged under the RAC tag.
 * Starting playback must post only play_live, with no open_screen event and no impression; tapping
 * the podcasts tab must post "open_screen podcasts" and exactly one impression naming that screen.
 * Each test waits through idleUntil, so background work can finish before anything is asserted.
 */
package com.lordetia.rac

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cyvinex.s2s.received
import com.google.android.gms.measurement.api.AppMeasurementSdk
import com.lordetia.rac.domain.MediaManager
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLog
import standin.S2SStandIn

/** Messaging and analytics: the topics playing subscribes to, a message arriving, the events and impressions posted. */
@RunWith(AndroidJUnit4::class)
class ServicesTest {
    private val app = ApplicationProvider.getApplicationContext<RacApp>()

    @Test
    fun playingSubscribesToTheProgramsTopicAndAMessageReceivedIsHandled() {
        startedMain()
        // The queued topic operations are read from these preferences under
        // "topic_operation_queue"; the check below looks for "S!" followed by the topic name, for
        // example "S!rac1.live.42" for program id 42.
        val topics = app.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)
        // The Live kind is set before its program is known, so this wait is what makes the `!!` on
        // the next line hold.
        idleUntil { (app.mediaManager.currentPlaybackKind.value as? MediaManager.Kind.Live)?.program != null }
        val program = (app.mediaManager.currentPlaybackKind.value as MediaManager.Kind.Live).program!!
        idleUntil { "S!rac1.live.${program.id}" in topics.getString("topic_operation_queue", "")!! }

        // Debug-level lines are recorded for the RAC tag only once this is set; the assertion at
        // the end looks for one of them.
        ShadowLog.setLoggable("RAC", Log.DEBUG)
        val service = Robolectric.buildService(RacFirebaseMessagingService::class.java).create().get()
        // The intent is built the way a delivered message arrives: "from" is the topic the program
        // subscribed to, and the extras carry a message id and the program id.
        service.handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(Bundle().apply {
            putString("from", "/topics/rac1.live.${program.id}")
            putString("google.message_id", "m-1")
            putString("program", program.id)
        }))
        assertTrue(ShadowLog.getLogsForTag("RAC").any { it.msg.startsWith("New push received") })
    }

    @Test
    fun switchingTabsAndPlayingPostTheirEventsAndTheTabsImpressions() {
        // Events recorded by earlier tests are dropped here so that `received("impression")`
        // counts only this test's impressions.
        S2SStandIn.events.clear()
        val events = CopyOnWriteArrayList<String>()
        // Each event is stored as its name followed by its "screen" parameter, or its "program"
        // parameter if there is no screen, for example "open_screen podcasts". A
        // CopyOnWriteArrayList is used so the listener can add entries while the test iterates
        // over them.
        AppMeasurementSdk.getInstance(app).registerOnMeasurementEventListener { _, name, params, _ -> events += "$name ${params.getString("screen") ?: params.getString("program")}" }
        val main = startedMain()
        idleUntil { events.any { it.startsWith("play_live ") } }
        // Playback has started at this point, yet there must be neither a screen event nor an
        // impression; only the tab switch below produces them.
        assertTrue(events.none { it.startsWith("open_screen") })
        assertTrue(received("impression").isEmpty())

        main.findViewById<android.view.View>(R.id.action_a_la_carta).performClick()
        idleUntil { "open_screen podcasts" in events }
        idleUntil { received("impression").isNotEmpty() }
        // `single()` also requires that exactly one impression was posted; its custom "c2" field
        // carries the screen's name.
        assertEquals("podcasts", received("impression").single()["custom"].asJsonObject["c2"].asString)
    }
}
