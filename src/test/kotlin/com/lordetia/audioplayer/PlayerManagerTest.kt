package com.lordetia.audioplayer

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.firebase.analytics.FirebaseAnalytics
import com.inqbarna.rac.core.NetworkMonitor
import com.inqbarna.rac.core.di.ThreadingModel
import com.lordetia.audioplayer.di.MediaModule
import com.lordetia.audioplayer.player.AudioService
import com.lordetia.audioplayer.player.MediaMetadataProvider
import com.lordetia.audioplayer.player.PlayerManager
import com.lordetia.audioplayer.player.notifications.PlayerNotificationListener
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import host.World

/** Waits on the idled main looper, as the app's own thread would run, until [done]. */
internal fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(1)
    }
}

/** The player as AudioService joins it: session, connector, preparer, notification and listener. */
@RunWith(AndroidJUnit4::class)
class PlayerManagerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = World.server
    private val events = mutableListOf<String?>()
    private var metadata: MediaMetadataCompat? = null
    private lateinit var cache: Cache
    private lateinit var service: AudioService
    private lateinit var session: MediaSessionCompat
    private lateinit var manager: PlayerManager
    private lateinit var controller: MediaControllerCompat

    @Before
    fun setUp() {
        NotificationManager(app)
        service = Robolectric.buildService(AudioService::class.java).create().get()
        session = MediaSessionCompat(app, "MediaSession")
        cache = service.cache
        val monitor = NetworkMonitor(app.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager,
            app.getSystemService(android.telephony.TelephonyManager::class.java),
            app.getSystemService(android.net.wifi.WifiManager::class.java), ThreadingModel.Standard())
        manager = PlayerManager(app, MediaModule.providesMediaSourceFactory(cache), session,
            FirebaseAnalytics.getInstance(app), monitor, PlayerNotificationListener(service))
        controller = MediaControllerCompat(app, session.sessionToken)
        controller.registerCallback(object : MediaControllerCompat.Callback() {
            override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
                this@PlayerManagerTest.metadata = metadata
            }

            override fun onSessionEvent(event: String?, extras: Bundle?) {
                if (event == "podcastInfoChanged") events += extras?.let { MediaItem.CREATOR.fromBundle(it) }?.mediaId
            }
        }, Handler(Looper.getMainLooper()))
    }

    @After
    fun tearDown() {
        manager.release()
        session.release()
    }

    @Test
    fun liveStreamPlaysAsLiveInTheForegroundAndStops() {
        controller.transportControls.playFromUri(Uri.parse("${server.url}/media/live/rac1"), bundleOf("LIVE" to true))
        idleUntil { manager.player.isPlaying }
        assertEquals(PlaybackStateCompat.STATE_PLAYING, controller.playbackState.state)
        idleUntil { metadata?.getLong("android.media.metadata.islive") == 1L }
        val actions = controller.playbackState.actions
        assertEquals(0L, actions and (PlaybackStateCompat.ACTION_SEEK_TO or PlaybackStateCompat.ACTION_SET_PLAYBACK_SPEED))
        assertEquals(PlaybackStateCompat.ACTION_STOP, actions and PlaybackStateCompat.ACTION_STOP)
        assertTrue(events.isEmpty())

        val foreground = shadowOf(service)
        assertEquals(AudioService.NOTIFICATION_ID, foreground.lastForegroundNotificationId)
        assertEquals(NotificationManager.STREAMING_CHANNEL_ID, foreground.lastForegroundNotification.channelId)
        assertEquals(AudioService::class.java.name, shadowOf(app).nextStartedService.component?.className)

        controller.transportControls.stop()
        idleUntil { manager.player.playbackState == Player.STATE_IDLE }
    }

    @Test
    fun alarmPlaysLiveWithAlarmAudioAndStops() {
        manager.preparePlayer(listOf(MediaItem.fromUri("${server.url}/media/live/alarm")), true, true)
        idleUntil { manager.player.isPlaying }
        assertEquals(C.USAGE_ALARM, manager.player.audioAttributes.usage)
        manager.stop()
        idleUntil { manager.player.playbackState == Player.STATE_IDLE }
    }

    @Test
    fun podcastQueuePlaysPausesSeeksChangesSpeedAndTellsItsItem() {
        val (first, second) = listOf(1, 2).map { Uri.parse("${server.url}/media/podcast/$it.wav?gdpr=1") }
        val titles = bundleOf(first.toString() to title("Episodi 1"), second.toString() to title("Episodi 2"))
        controller.transportControls.playFromUri(first, Bundle().apply {
            putBoolean("LIVE", false)
            putParcelableArrayList("urisToQueue", arrayListOf(second))
            putBundle("metadatas", titles)
        })
        idleUntil { manager.player.isPlaying && title() == "Episodi 1" }
        assertEquals(0L, metadata!!.getLong(MediaMetadataProvider.METADATA_KEY_IS_LIVE))
        assertEquals(20_000L, metadata!!.getLong(MediaMetadataCompat.METADATA_KEY_DURATION))
        assertEquals(listOf(first.toString()), events)

        controller.transportControls.pause()
        idleUntil { controller.playbackState.state == PlaybackStateCompat.STATE_PAUSED }
        controller.transportControls.seekTo(6_000)
        idleUntil { manager.player.currentPosition == 6_000L }
        controller.transportControls.rewind()
        idleUntil { manager.player.currentPosition == 1_000L }
        controller.transportControls.fastForward()
        idleUntil { manager.player.currentPosition == 16_000L }
        controller.transportControls.setPlaybackSpeed(1.5f)
        idleUntil { manager.player.playbackParameters.speed == 1.5f }

        controller.transportControls.playFromMediaId(second.toString(), null)
        idleUntil { manager.player.isPlaying && events.size == 2 }
        assertEquals(second.toString(), events.last())
        idleUntil { title() == "Episodi 2" }

        controller.transportControls.stop()
        idleUntil { manager.player.playbackState == Player.STATE_IDLE }
    }

    private fun title() = metadata?.getString(MediaMetadataCompat.METADATA_KEY_TITLE)

    private fun title(text: String) = MediaMetadata.Builder().setTitle(text).build().toBundle()
}
