/*
 * Checks three settings features through their screens. TV sync, opened from the live player,
 * switches playback to a low-delay URL that carries a burst-time parameter kept within bounds, and
 * switching it off returns to the regular stream. A debuggable build's splash first opens the
 * environment and live chooser; its choice is then used by later requests and shown again when the
 * chooser reopens. The in-app update check offers an immediate flow when remote
 * min_android_version is above the app's version and a flexible flow otherwise. remoteConfig
 * injects values as defaults, and requested() both waits for a matching media request and clears
 * the log, so consecutive calls only see new requests.
 */
package com.lordetia.rac

import android.app.Activity
import android.content.pm.ApplicationInfo
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.lordetia.rac.data.RemoteConfigImpl
import com.lordetia.rac.domain.MediaManager
import com.lordetia.rac.domain.MediaManager.PlayerState
import com.lordetia.rac.presentation.DevConfigActivity
import com.lordetia.rac.presentation.ExpandedPlayerLiveActivity
import com.lordetia.rac.presentation.TvSyncDialogFragment
import com.lordetia.rac.utils.InAppUpdatesProcessor
import com.lordetia.rac.utils.InAppUpdatesProcessorImpl
import com.lordetia.rac.utils.Version
import host.World
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import standin.ApiStandIn
import standin.MediaStandIn

/** TV sync, the developers' chooser and the in-app update check. */
@RunWith(AndroidJUnit4::class)
class SettingsTest {
    private val app = ApplicationProvider.getApplicationContext<RacApp>()

    /** Remote config values as the console would give them (the ones not named keep the code's fallback). */
    private fun remoteConfig(vararg values: Pair<String, Any>) {
        val set = Firebase.remoteConfig.setDefaultsAsync(mapOf(*values))
        // The task is waited on so the values are in place before the next step reads the config.
        idleUntil { set.isComplete }
    }

    /** The stand-in media server receives a live request starting with [prefix], with [burst] as its burst time if given. */
    private fun requested(prefix: String, burst: String = "") {
        // With an empty [burst], any request with the prefix matches; otherwise the request must
        // also contain "burst-time=" followed by that value.
        idleUntil { MediaStandIn.requests.any { it.startsWith(prefix) && (burst.isEmpty() || "burst-time=$burst" in it) } }
        // Clearing after each match keeps one call from being satisfied by a request an earlier
        // step already made.
        MediaStandIn.requests.clear()
    }

    @Test
    fun tvSyncPlaysEitherLiveWithItsBurstTimeWithinItsBoundsAndBackWithout() {
        val main = startedMain()
        idleUntil { app.mediaManager.currentState.value is PlayerState.Playing }
        // The low-delay URLs for the main and alternative live point at the test server, and
        // tv_sync_max_delay is the upper bound the burst buttons run into below.
        remoteConfig("live_low_delay" to "${World.server.url}/media/live/lowdelay", "plus_one_live_low_delay" to "${World.server.url}/media/live/mes1-lowdelay", "tv_sync_max_delay" to 9)
        val player = Robolectric.buildActivity(ExpandedPlayerLiveActivity::class.java, ExpandedPlayerLiveActivity.getCallingIntent(main)).setup().get()
        // as the player's toolbar opens it, for the main or the alternative live
        fun dialog(altLive: Boolean) = TvSyncDialogFragment.newInstance(altLive).let {
            it.show(player.supportFragmentManager, null)
            idleUntil { it.view != null }
            it.requireView()
        }
        // Requests from the initial playback are dropped so that the first requested() only sees
        // the request the sync switch causes.
        MediaStandIn.requests.clear()
        val sync = dialog(false)
        sync.findViewById<View>(R.id.sync_switch).performClick()
        requested("/media/live/lowdelay?", "8.0")
        // From 8.0, two presses end at 9.0, the tv_sync_max_delay given above; the label shows the
        // same value.
        repeat(2) { sync.findViewById<View>(R.id.add_burst_time_button).performClick() }
        requested("/media/live/lowdelay?", "9.0")
        assertEquals("9 s de retard", sync.findViewById<TextView>(R.id.burst_time_text).text)
        // The stored burst time is changed directly, and the reduce step then works from that
        // stored 2.5 rather than the dialog's 9, giving the 2.0 requested next.
        runBlocking { main.persistence.setBurstTime(2.5) }
        sync.findViewById<View>(R.id.reduce_burst_time_button).performClick()
        requested("/media/live/lowdelay?", "2.0")
        // The low-delay stream is allowed to reach Playing before sync is switched off.
        idleUntil { app.mediaManager.currentState.value is PlayerState.Playing }
        sync.findViewById<View>(R.id.sync_switch).performClick()
        // Switching off goes back to the regular livetres stream, with no burst parameter checked.
        requested("/media/live/livetres-")

        // The dialog for the alternative live uses plus_one_live_low_delay and keeps the stored
        // 2.0 burst time, so no button is pressed before the request is checked.
        val altSync = dialog(true)
        altSync.findViewById<View>(R.id.sync_switch).performClick()
        requested("/media/live/mes1-lowdelay?", "2.0")
        assertTrue(app.mediaManager.currentPlaybackKind.value is MediaManager.Kind.AltLive)
        idleUntil { app.mediaManager.currentState.value is PlayerState.Playing }
        altSync.findViewById<View>(R.id.sync_switch).performClick()
        requested("/media/live/mes1-livetres-")
    }

    @Test
    fun aDebuggableAppChoosesItsEnvironmentAndLiveFirstAndThenUsesThem() {
        // The debuggable flag is what makes the splash ask for the chooser first, before it opens
        // the main screen.
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The splash starts the chooser for a result; its intent is reused both to build the
        // chooser and to deliver the result back.
        val asked = shadowOf(splash).nextStartedActivityForResult
        val chooser = Robolectric.buildActivity(DevConfigActivity::class.java, asked.intent).setup().get()
        // With nothing stored yet, the chooser preselects the cat environment.
        idleUntil { chooser.findViewById<android.widget.RadioGroup>(R.id.environment_group).checkedRadioButtonId == R.id.cat }
        chooser.findViewById<View>(R.id.biz).performClick()
        chooser.findViewById<View>(R.id.live_android).performClick()
        chooser.findViewById<View>(R.id.accept).performClick()
        idleUntil { chooser.isFinishing }

        // Logs and started activities are cleared so the checks below only see what happens after
        // the choice is returned.
        ApiStandIn.reset()
        MediaStandIn.requests.clear()
        shadowOf(app).clearNextStartedActivities()
        // Handing the chooser's result code back to the splash is what lets it go on to start
        // MainActivity.
        shadowOf(splash).receiveResult(asked.intent, shadowOf(chooser).resultCode, null)
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        requested("/media/live/liveandroid")
        // The properties are fetched under /biz/, the environment chosen above.
        assertTrue("/biz/api/app/v1/properties" in ApiStandIn.requests)
        // shown again when the chooser reopens
        val again = Robolectric.buildActivity(DevConfigActivity::class.java).setup().get()
        idleUntil { again.findViewById<android.widget.RadioGroup>(R.id.environment_group).checkedRadioButtonId == R.id.biz }
        assertEquals(R.id.live_android, again.findViewById<android.widget.RadioGroup>(R.id.live_group).checkedRadioButtonId)
    }

    @Test
    fun withNoStoreNothingIsOfferedAndCancellingAnImmediateUpdateClosesTheApp() {
        val main = startedMain()
        // the check at start asks the store, which is not there (-9: the update API is not available)
        idleUntil { ShadowLog.getLogsForTag("PlayCore").any { "onError(-9)" in it.msg } }
        assertNull(shadowOf(app).nextStartedActivity)
        assertNull(main.inAppUpdatesProcessor.installStatus.value)
        // 3.10 is above the app's version, so this makes any update immediate; the cancelled
        // result below therefore ends the activity.
        remoteConfig("min_android_version" to "3.10")
        // the immediate update's flow (request 2) comes back cancelled
        shadowOf(main).callOnActivityResult(2, Activity.RESULT_CANCELED, null)
        assertTrue(main.isFinishing)
    }

    @Test
    fun anUpdateIsImmediateWhenTheRemoteMinimumIsAboveThisVersionElseFlexible() {
        val main = startedMain()
        // Each call builds a new fake store that has an update, and a new processor bound to it
        // and to the current remote minimum; the call returns once either the flexible dialog or
        // the immediate flow is visible.
        fun offered(minVersion: String) = FakeAppUpdateManager(app).also { store ->
            remoteConfig("min_android_version" to minVersion)
            store.setUpdateAvailable(600)
            InAppUpdatesProcessorImpl(store, main.persistence, RemoteConfigImpl(Firebase.remoteConfig)).run {
                register(main)
                checkAppUpdateAvailability(main)
            }
            idleUntil { store.isConfirmationDialogVisible || store.isImmediateFlowVisible }
        }
        // With a minimum of 3.2.6 the update is flexible, so the app's version is at least 3.2.6;
        // with 3.10 below, it is also below 3.10. Versions are compared part by part, so 3.10
        // counts as above 3.2.6.
        assertTrue(offered("3.2.6").isConfirmationDialogVisible)
        // Showing the flexible offer records when it was shown; a stored value of 0 would mean it
        // was never recorded.
        assertTrue(runBlocking { main.persistence.getLastAppUpdateShown().first() } > 0)
        assertTrue(offered("3.10").isImmediateFlowVisible)
        // trailing zeros make no other version
        assertEquals(1, setOf(Version("3.10"), Version("3.10.0")).size)
    }

    @Test
    fun anUpdateDownloadingWhileTheMainScreenIsRecreatedIsStillToldOf() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        // The status is set on the activity after recreate(), so the toast shows that the new
        // instance watches the processor's status.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().recreate().get()
        (main.inAppUpdatesProcessor as InAppUpdatesProcessorImpl).installStatus.value = InAppUpdatesProcessor.Status.Downloading
        idleUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.downloading_update) }
    }
}
