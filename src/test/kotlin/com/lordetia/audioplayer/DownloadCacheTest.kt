package com.lordetia.audioplayer

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.offline.Download
import com.lordetia.audioplayer.cache.AudioDownloadService
import com.lordetia.audioplayer.player.AudioService
import host.World
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.MediaStandIn

/** Downloads as AudioDownloadService takes them, into the cache that playback reads. */
@RunWith(AndroidJUnit4::class)
class DownloadCacheTest {
    @Test
    fun downloadedPodcastPlaysFromTheCacheUntilRemoved() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // a device whose network is up and validated, as the download requirement asks
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) })
        val server = World.server
        val url = "${server.url}/media/podcast/7.wav?gdpr=1&user=a"

        AudioDownloadService.startDownload(app, url)
        // the system starts the service with the request
        val started = shadowOf(app).nextStartedService
        assertEquals(AudioDownloadService::class.java.name, started.component?.className)
        val downloads = Robolectric.buildService(AudioDownloadService::class.java, started).create().startCommand(0, 1).get().dManager
        idleUntil { downloads.downloadIndex.getDownload(url)?.state == Download.STATE_COMPLETED }
        val download = downloads.downloadIndex.getDownload(url)!!
        assertEquals(100f, download.percentDownloaded)
        assertEquals(44L + MediaStandIn.SAMPLE_RATE * 2 * MediaStandIn.PODCAST_SECONDS, download.bytesDownloaded)

        // played as the app's player service plays, while the server gives nothing for it
        val playback = Robolectric.buildService(AudioService::class.java).create().get()
        MediaStandIn.offline = true
        val player = ExoPlayer.Builder(app).setMediaSourceFactory(playback.defaultMediaSourceFactory).build()
        player.setMediaItem(MediaItem.fromUri(url.replace("user=a", "user=b")))
        player.prepare()
        player.seekTo(18_000)
        player.play()
        idleUntil { player.playbackState == Player.STATE_ENDED || player.playerError != null }
        assertNull(player.playerError)
        assertEquals(MediaStandIn.PODCAST_SECONDS * 1000L, player.duration)
        player.release()
        MediaStandIn.offline = false

        downloads.removeDownload(url)
        idleUntil { downloads.downloadIndex.getDownload(url) == null }
        assertTrue(playback.cache.keys.isEmpty())
    }
}
