/*
 * Drives AppLinksHandler with ACTION_VIEW intents and checks where each URL ends up: playing the
 * main live stream, the alternative live stream or a podcast, or opening in a custom tab when the
 * handler does not match it. Each link goes through SplashActivity before MainActivity. While
 * something already plays, a new playable link raises a dialog, and answerYes confirms it before
 * the new kind takes over. Results are read from the mediaManager state flows and from the stream
 * paths recorded in MediaStandIn.requests.
 */
package com.lordetia.rac

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabsIntent
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.lordetia.rac.domain.MediaManager.Kind
import com.lordetia.rac.domain.MediaManager.PlayerState
import com.lordetia.rac.utils.AppLinksHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.MediaStandIn

/** Links the app is opened with, as the system hands them to AppLinksHandler; and opening without one. */
@RunWith(AndroidJUnit4::class)
class DeepLinksTest {
    private val app = ApplicationProvider.getApplicationContext<RacApp>()
    private val media get() = app.mediaManager

    private fun openLink(url: String): MainActivity {
        // The handler gets a view intent for the URL, then opened must find SplashActivity first
        // and MainActivity after it.
        Robolectric.buildActivity(AppLinksHandler::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup()
        opened<SplashActivity>()
        return opened()
    }

    /** Waits for the question whether to stop what plays, and answers yes. */
    private fun answerYes() {
        idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The message is checked against R.string.stop_current so that the positive button pressed
        // belongs to the stop question and not to some other dialog.
        assertEquals(app.getString(R.string.stop_current), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun liveAlternativeLiveAndPodcastLinksPlayAskingFirstWhileSomethingPlays() {
        openLink("https://www.rac105.cat/")
        idleUntil { media.currentPlaybackKind.value is Kind.Live && media.currentState.value is PlayerState.Playing }
        // This second link arrives while the live stream plays, so it has to ask before switching;
        // answerYes therefore comes before the wait for AltLive.
        openLink("https://www.rac105.cat/rac-mes-1/directe")
        answerYes()
        // Both the kind and a request for a mes1-livetres- path are required, so the switch shows
        // up in what is fetched and not only in the state.
        idleUntil { media.currentPlaybackKind.value is Kind.AltLive && MediaStandIn.requests.any { it.startsWith("/media/live/mes1-livetres-") } }
        idleUntil { media.currentState.value is PlayerState.Playing }
        openLink("https://www.rac105.cat/a-la-carta/detail/p1003")
        answerYes()
        // The podcast id is the link's last path segment, so p1003 has to become the playing
        // podcast's audio id.
        idleUntil { (media.currentPlaybackKind.value as? Kind.Podcast)?.podcast?.audio?.id == "p1003" }
        media.stop()
    }

    @Test
    fun anUnmatchedLinkOpensInACustomTab() {
        val url = "https://www.rac105.cat/programes/bon-dia"
        openLink(url)
        // peekNextStartedActivity leaves the intent queued, so nextStartedActivity reads that same
        // intent after the wait.
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val tab = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, tab.action)
        assertEquals(url, tab.dataString)
        // EXTRA_SESSION separates a custom tab from a plain view intent, and the last check shows
        // that the link started no playback.
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION))
        assertEquals(null, media.currentPlaybackKind.value)
    }

    @Test
    fun withoutALinkAndWithAutoPlayTheAppStartsLive() {
        // No link at all: with autoPlay true, the live stream on a livetres- path must start
        // without any tap.
        launchApp(autoPlay = true)
        idleUntil { media.currentPlaybackKind.value is Kind.Live && MediaStandIn.requests.any { it.startsWith("/media/live/livetres-") } }
        idleUntil { media.currentState.value is PlayerState.Playing }
        media.stop()
    }
}
