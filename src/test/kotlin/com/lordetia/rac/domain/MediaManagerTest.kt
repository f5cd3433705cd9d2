/*
 * Runs MediaManager under Robolectric against the app's player service, checking the stream
 * requests it makes and the podcast position it keeps. The live test loads a user id, properties
 * and the on-air programs first. It then connects the manager by bringing an activity to the
 * foreground. The podcast test binds a real AudioService and publishes duration and playback
 * states on its session, as the player would. stop runs after every test.
 */
package com.lordetia.rac.domain

import android.content.ComponentName
import android.content.Intent
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.media.MediaBrowserServiceCompat
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.lordetia.audioplayer.player.AudioService
import com.inqbarna.rac.core.domain.BaseUseCase.NoParam
import com.lordetia.rac.data.AppParts
import com.lordetia.rac.domain.MediaManager.Kind
import com.lordetia.rac.idleUntil
import com.lordetia.rac.presentation.DevConfigActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.MediaStandIn

/** What MediaManager asks the player for, and what it keeps of a podcast's position. */
@RunWith(AndroidJUnit4::class)
class MediaManagerTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own AppParts, built on
     * first use.
     */
    private val parts by lazy { AppParts() }
    private val manager by lazy { parts.app.mediaManager }

    /** The app comes to the foreground: the manager connects to the player service. */
    private fun foreground() {
        Robolectric.buildActivity(DevConfigActivity::class.java).setup()
        idleUntil { manager.mediaController != null }
    }

    @After
    fun stop() = manager.stop()

    @Test
    fun liveStreamsCarryTheDistributionTheConsentAndTheUserIdAndShowTheProgramOnAir() {
        runBlocking { parts.persistence.saveUserUniqueId("user-7") }
        parts.fetchProperties()
        val onAir = runBlocking { GetPlayingNowUseCase(parts.io, parts.net())(NoParam) }.right!!
        // Drops the requests made while loading properties and programs, so requested() sees only
        // what playback asks for.
        MediaStandIn.requests.clear()
        foreground()
        fun requested(stream: String): String {
            // The dash after the stream name keeps "livetres" from matching the "mes1-livetres"
            // request made later in the same list.
            idleUntil { MediaStandIn.requests.any { it.startsWith("/media/live/$stream-") } }
            return MediaStandIn.requests.first { it.startsWith("/media/live/$stream-") }
        }
        // Regex.matches needs the whole request to match: the escaped ? starts the query, the
        // consent value is empty, and lsid is app:user-7 with its colon encoded as %3A.
        val query = "\\?dist=app-android&gdpr=1&gdpr_consent=&lsid=app%3Auser-7"
        manager.playFromLive()
        assertTrue(Regex("/media/live/livetres-[ab]$query").matches(requested("livetres")))
        // as? gives null while the kind is not Live, so the wait goes on until the first on-air
        // program is shown.
        idleUntil { (manager.currentPlaybackKind.value as? Kind.Live)?.program?.id == onAir[0].id }
        manager.playFromAltLive()
        assertTrue(Regex("/media/live/mes1-livetres-[ab]$query").matches(requested("mes1-livetres")))
        idleUntil { (manager.currentPlaybackKind.value as? Kind.AltLive)?.program?.id == onAir[1].id }
    }

    @Test
    fun aPodcastPositionIsKeptOnlyWhenThirtySecondsArePlayedAndThirtyLeft() {
        // The player's part is played here: what it reports goes out on the player service's own session.
        val player = ComponentName(parts.app, AudioService::class.java)
        val bind = Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setComponent(player)
        val service = Robolectric.buildService(AudioService::class.java, bind).create().get()
        // From now on, bindService with this intent returns this service's binder, so the manager
        // connects to the very instance whose session the test reads below.
        shadowOf(parts.app).setComponentNameAndServiceForBindServiceForIntent(bind, player, service.onBind(bind))
        val session = AudioService::class.java.getDeclaredField("mediaSession").apply { isAccessible = true }.get(service) as MediaSessionCompat
        val podcast = parts.podcast("p1003").right!!
        val played = GetPodcastUseCase(parts.io, parts.persistence)
        // Null when no podcast, or more than one, is stored as played, or when the entry has no
        // played position.
        fun kept() = runBlocking { played(GetPodcastUseCase.Params.Played) }.right!!.singleOrNull()?.playedMillis

        manager.playFromPodcast(podcast)
        foreground()
        session.setMetadata(MediaMetadataCompat.Builder().putLong(MediaMetadataCompat.METADATA_KEY_DURATION, 600_000).build())
        idleUntil { manager.currentTrackDuration.value == 600_000L }
        // With a 600 000 ms track: 300 000 played and 300 000 left keeps 300 000; 20 000 played is
        // under 30 s, so nothing is kept; 300 000 keeps again; 590 000 leaves only 10 000, so the
        // kept position is dropped.
        for ((position, keeps) in listOf(300_000L to 300_000L, 20_000L to null, 300_000L to 300_000L, 590_000L to null)) {
            session.setPlaybackState(PlaybackStateCompat.Builder().setState(PlaybackStateCompat.STATE_STOPPED, position, 1f).build())
            // Each state is judged before the next one is published, so one state's result can't
            // be mistaken for another's.
            idleUntil { kept() == keeps }
        }
    }
}
