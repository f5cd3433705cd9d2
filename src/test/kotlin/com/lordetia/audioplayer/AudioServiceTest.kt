/*
 * Exercises AudioService under Robolectric in two ways: through the launched app's MediaManager
 * and its MediaControllerCompat, and as a started service given a stream URL in its intent.
 * Published listens on a controller for the session's metadata and podcastInfoChanged events,
 * which lets the tests tell live from podcast playback and count podcast switches. Commands go
 * through the media session to the player, so every check waits in idleUntil rather than asserting
 * at once. The tests cover live playback with its allowed actions and foreground notification, and
 * a two-podcast queue with pause, seek, skip, speed and advance. They also cover start and stop by
 * intent extras.
 */
package com.lordetia.audioplayer

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.exoplayer2.MediaItem
import com.lordetia.audioplayer.player.AudioService
import com.lordetia.audioplayer.player.MediaMetadataProvider
import com.lordetia.rac.RacApp
import com.lordetia.rac.SplashActivity
import com.lordetia.rac.domain.MediaManager
import com.lordetia.rac.domain.MediaManager.PlayerState
import com.lordetia.rac.domain.PlaybackKind
import com.lordetia.rac.domain.models.Audio
import com.lordetia.rac.domain.models.Images
import com.lordetia.rac.domain.models.Podcast
import com.lordetia.rac.domain.models.Program
import com.lordetia.rac.idleUntil
import host.World
import host.runningService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A podcast of the stand-in's catalogue, its audio on the stand-in media server. */
internal fun podcast(id: String) = Podcast(
    Program(id = "bon-dia", images = Images("", "", "", "", ""), subtitle = "", description = "", title = "Bon dia", schedule = "", url = ""),
    Audio(id, "Episodi $id", "Bon dia", "${World.server.url}/media/podcast/$id.wav?source=app", 20_000, null, "2026-12-14"),
)

/**
 * The app launched (its splash stores the stream properties and opens the main screen), and its
 * MediaManager, connected as the app came to the foreground to the AudioService the system binds.
 */
internal fun launchedAppsMediaManager(): MediaManager {
    val app = ApplicationProvider.getApplicationContext<RacApp>()
    Robolectric.buildActivity(SplashActivity::class.java).setup()
    // Waits for both the splash's next activity and the connected controller, because callers use
    // mediaController at once.
    idleUntil { shadowOf(app).peekNextStartedActivity() != null && app.mediaManager.mediaController != null }
    return app.mediaManager
}

/** Records what a session publishes to a controller: its metadata and the podcasts it announces. */
private class Published(controller: MediaControllerCompat) : MediaControllerCompat.Callback() {
    /**
     * Last metadata the session published, or null if none has arrived yet.
     */
    var metadata: MediaMetadataCompat? = null
    /**
     * Media id of each announced podcast, in arrival order. The entry is null when the event
     * carried no extras.
     */
    val podcastEvents = mutableListOf<String?>()

    init {
        // Callbacks are posted to the main looper, so they arrive only while idleUntil runs it.
        controller.registerCallback(this, Handler(Looper.getMainLooper()))
    }

    override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
        this.metadata = metadata
    }

    override fun onSessionEvent(event: String?, extras: Bundle?) {
        if (event == "podcastInfoChanged") podcastEvents += extras?.let { MediaItem.CREATOR.fromBundle(it) }?.mediaId
    }

    /**
     * False when no metadata has arrived, or when the live key holds anything but 1.
     */
    fun isLive() = metadata?.getLong(MediaMetadataProvider.METADATA_KEY_IS_LIVE) == 1L
}

/** AudioService as the app reaches it: through MediaManager's MediaBrowser connection, or started by the alarm. */
@RunWith(AndroidJUnit4::class)
class AudioServiceTest {
    private val app = ApplicationProvider.getApplicationContext<RacApp>()

    @Test
    fun liveStreamPlaysAsLiveInTheForegroundAndStops() {
        val media = launchedAppsMediaManager()
        val controller = media.mediaController!!
        val published = Published(controller)
        media.playFromLive()
        // Playing state and live metadata arrive separately, so the test waits for both.
        idleUntil { media.currentState.value is PlayerState.Playing && published.isLive() }
        assertTrue(media.currentPlaybackKind.value is MediaManager.Kind.Live)
        assertTrue(published.podcastEvents.isEmpty())
        // a live stream can be stopped, not sought nor sped up
        val actions = controller.playbackState.actions
        // Masking with the seek and speed bits must give 0, meaning neither action is offered.
        assertEquals(0L, actions and (PlaybackStateCompat.ACTION_SEEK_TO or PlaybackStateCompat.ACTION_SET_PLAYBACK_SPEED))
        assertEquals(PlaybackStateCompat.ACTION_STOP, actions and PlaybackStateCompat.ACTION_STOP)

        // The running AudioService's shadow records its foreground notification and its stop
        // calls.
        val service = shadowOf(runningService(AudioService::class.java)!!)
        assertEquals(AudioService.NOTIFICATION_ID, service.lastForegroundNotificationId)
        assertEquals(NotificationManager.STREAMING_CHANNEL_ID, service.lastForegroundNotification.channelId)
        assertFalse(service.isForegroundStopped)

        media.stop()
        // Stopping must take the service out of the foreground, and the service must also stop
        // itself.
        idleUntil { media.currentState.value == PlayerState.None && service.isForegroundStopped }
        assertTrue(service.isStoppedBySelf)
    }

    @Test
    fun podcastQueuePlaysPausesSeeksChangesSpeedAndMovesOnToItsNextPodcast() {
        val media = launchedAppsMediaManager()
        val controller = media.mediaController!!
        val published = Published(controller)
        val (first, second) = listOf(podcast("p1001"), podcast("p1002"))
        media.playFromPodcast(listOf(first, second), 0)
        idleUntil { media.currentState.value is PlayerState.Playing && media.currentTitle.value == first.audio.title }
        // Every position below is a share of this 20 000 ms duration.
        assertEquals(20_000L, media.currentTrackDuration.value)
        assertTrue(media.currentIsLive.value is PlaybackKind.Other)
        assertEquals(1, published.podcastEvents.size)

        media.togglePlayer()
        idleUntil { media.currentState.value == PlayerState.Paused }
        // 50% of 20 000 ms is 10 000 ms. Rewinding 5 s gives 5 000 ms, and forwarding 10 s from
        // there gives 15 000 ms.
        media.seekTo(50f)
        idleUntil { controller.playbackState.position == 10_000L }
        media.rewind(5)
        idleUntil { controller.playbackState.position == 5_000L }
        media.forward(10)
        idleUntil { controller.playbackState.position == 15_000L }
        media.togglePlayer()
        media.changePlaybackSpeed(1.5f)
        idleUntil { controller.playbackState.playbackSpeed == 1.5f }

        // at the end of the first podcast the service moves on and tells the app which podcast plays
        media.seekTo(95f)
        // The seek above to 95% lands at 19 000 ms, 1 s before the end, so the queue soon moves on
        // to the second podcast.
        idleUntil { (media.currentPlaybackKind.value as? MediaManager.Kind.Podcast)?.podcast == second }
        idleUntil { media.currentTitle.value == second.audio.title }
        // One podcastInfoChanged event for each podcast started: the first and the second.
        assertEquals(2, published.podcastEvents.size)

        media.stop()
        idleUntil { media.currentState.value == PlayerState.None }
    }

    @Test
    fun alarmStartPlaysLiveAndItsStopStops() {
        // what AlarmReceiver hands on to the service: the wake-up alarm's stream, then the sleeper's stop
        val wakeUp = Intent(app, AudioService::class.java).putExtra(AudioService.MEDIA_URL, Uri.parse("${World.server.url}/media/live/alarm"))
        // create then startCommand delivers wakeUp as the first start, with startId 1.
        val service = Robolectric.buildService(AudioService::class.java, wakeUp).create().startCommand(0, 1).get()
        // There is no MediaManager here, so the controller is built from the service's own session
        // token.
        val controller = MediaControllerCompat(app, service.sessionToken!!)
        val published = Published(controller)
        idleUntil { controller.playbackState.state == PlaybackStateCompat.STATE_PLAYING && published.isLive() }

        // A second start, with startId 2, whose STOP extra must end playback.
        service.onStartCommand(Intent(app, AudioService::class.java).putExtra(AudioService.STOP, true), 0, 2)
        idleUntil { controller.playbackState.state == PlaybackStateCompat.STATE_NONE }
    }
}
