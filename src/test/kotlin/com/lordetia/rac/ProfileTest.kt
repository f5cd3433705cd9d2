/*
 * Covers the profile tab from a started main screen. Turning autoplay off must be stored, so that
 * the next start requests no stream. The contact, legal and privacy rows must open custom tabs on
 * fixed paths. The privacy area row must show the consent preferences in the main activity, and
 * the version row must show the version, the build and the stream names.
 */
package com.lordetia.rac

import android.content.Intent
import android.widget.CompoundButton
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.lordetia.rac.domain.MediaManager.PlayerState
import io.didomi.sdk.Didomi
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import standin.MediaStandIn

/** The profile tab: the autoplay setting, the links, the consent preferences and the version. */
@RunWith(AndroidJUnit4::class)
class ProfileTest {
    private val app = ApplicationProvider.getApplicationContext<RacApp>()

    @Test
    fun autoPlayTurnedOffIsStoredAndTheNextStartPlaysNothing() {
        val main = startedMain()
        // Autoplay is on at this point, so the start plays and the switch begins checked.
        idleUntil { app.mediaManager.currentState.value is PlayerState.Playing }
        main.profileRow(R.string.toggle_auto_play).findViewById<CompoundButton>(R.id.switch1).run {
            idleUntil { isChecked }
            performClick()
        }
        // The setting is read back from persistence and not from the switch, so only a stored
        // change passes.
        idleUntil { runBlocking { !main.persistence.getAutoPlayEnabled() } }
        app.mediaManager.stop()
        idleUntil { app.mediaManager.currentState.value !is PlayerState.Playing }

        // Requests are cleared before the second start so that any stream request it makes is
        // visible; three seconds of looper time give autoplay room to begin.
        MediaStandIn.requests.clear()
        startedMain()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertFalse(app.mediaManager.currentState.value is PlayerState.Playing)
        assertEquals(emptyList<String>(), MediaStandIn.requests)
    }

    @Test
    fun linksOpenInCustomTabsThePrivacyAreaOpensTheConsentPreferencesAndTheVersionIsShown() {
        val main = startedMain()
        for ((label, url) in listOf(R.string.contact to "contacte", R.string.legal_notice to "avis-legal", R.string.privacy_policy to "politica-de-privacitat")) {
            main.profileRow(label).performClick()
            // The intent is taken off the application shadow right after each click, so every
            // row's tab is checked on its own.
            val tab = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW to "https://www.station.example/$url", tab.action to tab.dataString)
            // This literal key is the session extra that custom tab intents carry.
            assertEquals(true, tab.hasExtra("android.support.customtabs.extra.SESSION"))
        }
        main.profileRow(R.string.privacy_area).performClick()
        assertSame(main, Didomi.getInstance().preferencesShownIn)
        val profile = main.supportFragmentManager.findFragmentByTag("perfil")!!.requireView()
        // The text joins the version, the build in parentheses, and the live and secondary stream
        // names.
        assertEquals("3.2.6 (557) - Directo: livetres, secundario: livetres", profile.findViewById<TextView>(R.id.version).text)
    }
}
