/*
 * Launches the app without autoplay and checks the Live tab against the program the server at
 * World.server.url reports as on air. It then plays the live stream and stops it from the mini
 * player. Expected texts come from the same JSON the app fetches, so the test follows whatever
 * program is served. It also checks that the on-air data is fetched again after a minute and that
 * the stream request carries the user's unique id.
 */
package com.lordetia.rac

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.lordetia.rac.domain.MediaManager.PlayerState
import host.World
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import standin.ApiStandIn
import standin.MediaStandIn
import java.net.URL
import java.time.Duration
import java.time.OffsetDateTime
import java.time.ZoneId

/** The Live tab, as the app opens on it. */
@RunWith(AndroidJUnit4::class)
class LiveTest {
    @Test
    fun liveTabShowsTheProgramOnAirRefreshedAndPlaysTheLiveStreamThatTheMiniPlayerStops() {
        val main = launchApp(autoPlay = false)
        val app = main.application as RacApp
        // what the stand-in says is on now on the main station
        val onAir = Json.parseToJsonElement(URL("${World.server.url}/api/app/v1/now/variations").readText())
            .jsonObject.getValue("result").jsonArray[0].jsonObject
        fun JsonObject.field(name: String) = getValue(name).jsonPrimitive.content
        // field reads a program field, and onAir.field reads top-level fields such as start and
        // end.
        fun field(name: String) = onAir.getValue("program").jsonObject.field(name)
        // Times are moved into the system zone and printed with LocalTime.toString; for example,
        // an end of 07:00+02:00 read in a UTC+1 zone shows as 06:00.
        fun time(name: String) = OffsetDateTime.parse(onAir.field(name)).atZoneSameInstant(ZoneId.systemDefault()).toLocalTime().toString()
        fun text(id: Int) = main.findViewById<TextView>(id).text.toString()

        idleUntil { text(R.id.main_title) == field("title") }
        // Subtitle and schedule are asserted without waiting, so they must be filled no later than
        // the title.
        assertEquals(field("subtitle"), text(R.id.main_subtitle))
        assertEquals("${time("start")} - ${time("end")}", text(R.id.main_schedule))
        idleUntil { main.findViewById<ImageView>(R.id.main_program_image).drawable != null }
        // The image path is built from the program id with an -app.png suffix.
        assertTrue("/images/${field("id")}-app.png" in ApiStandIn.requests)
        // The request count is taken before one minute of main-looper time and compared after it;
        // a count that does not grow means the on-air data was not refreshed.
        val asked = ApiStandIn.requests.count { it == "/api/app/v1/now/variations" }
        shadowOf(main.mainLooper).idleFor(Duration.ofMinutes(1))
        idleUntil { ApiStandIn.requests.count { it == "/api/app/v1/now/variations" } > asked }

        main.findViewById<View>(R.id.main_stream_play).performClick()
        val user = runBlocking { main.persistence.userUniqueId.first() }
        // The regex requires livetres-a or livetres-b, the app distribution, the GDPR flags with
        // an empty consent value, and lsid as app: plus the user id, with the colon URL-encoded as
        // %3A.
        idleUntil { MediaStandIn.requests.any { Regex("/media/live/livetres-[ab]\\?dist=app-android&gdpr=1&gdpr_consent=&lsid=app%3A$user").matches(it) } }
        idleUntil { app.mediaManager.currentState.value is PlayerState.Playing }
        val player = main.findViewById<View>(R.id.bottomPlayer)
        assertEquals(field("title"), player.findViewById<TextView>(R.id.title).text.toString())
        val button = player.findViewById<ImageView>(R.id.global_play)
        // createdFromResId tells which drawable resource the button shows: stop while playing, and
        // play again after the tap.
        assertEquals(R.drawable.ic_baseline_stop_24, shadowOf(button.drawable).createdFromResId)
        button.performClick()
        idleUntil { app.mediaManager.currentState.value !is PlayerState.Playing }
        assertEquals(R.drawable.ic_baseline_play_arrow_24, shadowOf(button.drawable).createdFromResId)
    }
}
