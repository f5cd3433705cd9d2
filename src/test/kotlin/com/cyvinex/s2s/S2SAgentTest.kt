/*
 * Runs S2SAgent end to end against a StandInServer, whose received events and id requests are
 * recorded in S2SStandIn. Each test clears those shared records, starts a new server, builds
 * agents from the server's config URL and drives them. It then polls with waitFor until received
 * shows the expected events. Agents made by agent() read the position field through their
 * callback, so a test sets position and then advances the main looper's clock with idleFor to make
 * timed heartbeats fire.
 */
package com.cyvinex.s2s

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cyvinex.s2s.s2sagent.S2SAgent
import com.google.gson.JsonObject
import java.net.Socket
import java.net.URI
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import standin.S2SStandIn
import standin.StandInServer

/** Idles the main looper until [done], while the agent's thread talks to the stand-in. */
fun waitFor(done: () -> Boolean) {
    // The deadline is wall-clock time, so a condition that never comes true fails after about ten
    // seconds, with the recorded events in the message, instead of hanging the run.
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out; the stand-in got ${S2SStandIn.events}" }
        // Each pass runs whatever is due on the main looper, then sleeps 5 ms so work off the main
        // thread can move on before the next check.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}

/**
 * Keeps the recorded events whose type member equals type, in the order S2SStandIn recorded them;
 * every event is read as having a string type.
 */
fun received(type: String): List<JsonObject> = S2SStandIn.events.filter { it["type"].asString == type }

@RunWith(AndroidJUnit4::class)
class S2SAgentTest {
    private val app: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: StandInServer
    private var position = 0

    @Before
    fun startStandIn() {
        // S2SStandIn keeps its records across tests, so they are cleared before each test, and a
        // fresh server is started for it.
        S2SStandIn.events.clear()
        S2SStandIn.idRequests.clear()
        server = StandInServer()
    }

    @After
    fun stopStandIn() = server.stop()

    /**
     * The callback reads the position field each time it is called, not once at creation, so later
     * changes to position reach every agent built here.
     */
    private fun agent(optIn: Boolean = false, extId: Map<String, String>? = null) =
        S2SAgent(server.url + S2SStandIn.CONFIG, "Rac1Android", optIn, extId, app).apply { setStreamPositionCallback { position } }

    private fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun impressionReachesTheServerWithItsIds() {
        // as the app's AnalyticSourceImpl reports a tab
        S2SAgent(server.url + S2SStandIn.CONFIG, "Rac1Android", false, app).impression("default", hashMapOf("c1" to "rac1.cat", "c2" to "directe"))
        waitFor { received("impression").isNotEmpty() }
        val impression = received("impression").single()
        assertEquals("Rac1Android", impression["mediaId"].asString)
        assertEquals("default", impression["contentId"].asString)
        assertEquals("rac1.cat", impression["custom"].asJsonObject["c1"].asString)
        assertEquals("directe", impression["custom"].asJsonObject["c2"].asString)
    }

    /**
     * Two agents without opt-in must leave no sui_ac_id in Settings, send no id or privacy block,
     * and give their impressions different uids. Two opted-in agents must send consent, the stored
     * sui_ac_id and the extId, and share one uid.
     */
    @Test
    fun withoutOptInNoDeviceIdIsKeptOrSentAndWithItTheUserIdLasts() {
        val prefs = app.getSharedPreferences("Settings", Context.MODE_PRIVATE)
        for (content in listOf("a", "b")) {
            agent().impression(content, emptyMap<String, String>())
            waitFor { received("impression").any { it["contentId"].asString == content } }
        }
        assertFalse(prefs.contains("sui_ac_id"))
        assertTrue(S2SStandIn.idRequests.none { it.has("id") || it.has("privacy") })
        assertNotEquals(received("impression")[0]["uid"], received("impression")[1]["uid"])

        // Only events are cleared: indexes 0 and 1 below then mean the c and d impressions, while
        // idRequests.last() is the latest request, from the agent that reported d.
        S2SStandIn.events.clear()
        for (content in listOf("c", "d")) {
            agent(optIn = true, extId = mapOf("login" to "42")).impression(content, emptyMap<String, String>())
            waitFor { received("impression").any { it["contentId"].asString == content } }
        }
        val request = S2SStandIn.idRequests.last()
        assertTrue(request["privacy"].asJsonObject["consent"].asBoolean)
        assertEquals(prefs.getString("sui_ac_id", null), request["id"].asJsonObject["suiAc"].asString)
        assertEquals("42", request["id"].asJsonObject["extId"].asJsonObject["login"].asString)
        assertEquals(received("impression")[0]["uid"], received("impression")[1]["uid"])
    }

    /**
     * Trace with the schedule noted below: at 5 s position 5,000 is sent. At 15 s position 3,000
     * is below the last sent and is skipped. At 45 s 16,000 is sent. At 75 s the jump to 50,000
     * ends heartbeats, so 60,000 reaches only the stop event.
     */
    @Test
    fun heartbeatsSkipPositionsThatGoBackAndEndAfterATooLongGap() {
        val agent = agent()
        agent.playStreamOnDemand("program", "stream", mapOf("volume" to "50", "speed" to "1.0"), mapOf())
        waitFor { received("play").isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idle() // the config's heartbeat settings: beats at 5 s, 15 s, 45 s, then every 30 s
        position = 5_000; idleFor(5)
        waitFor { received("heartbeat").size == 1 } // sent before the next one supersedes it
        position = 3_000; idleFor(10) // back: skipped
        position = 16_000; idleFor(30)
        waitFor { received("heartbeat").size == 2 }
        position = 50_000; idleFor(30) // 34 s since the last one, more than 30 s + 3 s: heartbeats end
        position = 60_000; idleFor(60)
        agent.stop()
        waitFor { received("stop").isNotEmpty() }
        assertEquals(listOf(5_000L, 16_000L), received("heartbeat").map { it["position"].asLong })
        assertEquals(60_000L, received("stop").single()["position"].asLong)
    }

    /**
     * With the server down, the heartbeats at 5 s and 15 s both fail into storage. Once a server
     * listens on the same port again, flushEventStorage sends only the later one, with position
     * 15,000.
     */
    @Test
    fun storedHeartbeatsOfASegmentGoOutAsTheMostRecentOnly() {
        val agent = agent()
        agent.playStreamOnDemand("program", "stream", mapOf(), mapOf())
        waitFor { received("play").isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idle()
        val port = URI(server.url).port
        server.stop() // sends fail: the heartbeats wait in the storage
        // A connection to the old port fails only once the listener is closed, so the 5 s
        // heartbeat cannot still reach the stopped server.
        waitFor { runCatching { Socket("127.0.0.1", port).close() }.isFailure } // once the listener is closed
        position = 5_000; idleFor(5)
        waitFor { ShadowLog.getLogsForTag("S2SAgent").any { "kept" in it.msg } } // its send failed
        position = 15_000; idleFor(10)
        // The same port is reused because the agent keeps the URL it was built with; stopStandIn
        // then stops this new server.
        server = StandInServer(port)
        agent.flushEventStorage()
        waitFor { received("heartbeat").isNotEmpty() }
        assertEquals(listOf(15_000L), received("heartbeat").map { it["position"].asLong })
    }
}
