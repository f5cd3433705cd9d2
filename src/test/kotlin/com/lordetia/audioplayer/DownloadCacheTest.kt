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
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.DownloadService
import com.lordetia.audioplayer.cache.AudioDownloadService
import com.lordetia.audioplayer.di.DownloadModule
import com.lordetia.audioplayer.di.MediaModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.MediaStandIn
import standin.StandInServer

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
        val server = StandInServer()
        val databaseProvider = DownloadModule.provideDatabaseProvider(app)
        val cache = DownloadModule.provideCache(app, databaseProvider)
        val downloads = DownloadModule.provideDownloadManager(app, databaseProvider, cache)
        val url = "${server.url}/media/podcast/7.wav?gdpr=1&user=a"

        AudioDownloadService.startDownload(app, url)
        // what DownloadService does when started with the request: its DownloadManager resumes and adds it
        val started = shadowOf(app).nextStartedService
        assertEquals(AudioDownloadService::class.java.name, started.component?.className)
        downloads.resumeDownloads()
        downloads.addDownload(started.getParcelableExtra(DownloadService.KEY_DOWNLOAD_REQUEST, DownloadRequest::class.java)!!)
        idleUntil { downloads.downloadIndex.getDownload(url)?.state == Download.STATE_COMPLETED }
        val download = downloads.downloadIndex.getDownload(url)!!
        assertEquals(100f, download.percentDownloaded)
        assertEquals(44L + MediaStandIn.SAMPLE_RATE * 2 * MediaStandIn.PODCAST_SECONDS, download.bytesDownloaded)

        server.stop()
        val player = ExoPlayer.Builder(app).setMediaSourceFactory(MediaModule.providesMediaSourceFactory(cache)).build()
        player.setMediaItem(MediaItem.fromUri(url.replace("user=a", "user=b")))
        player.prepare()
        player.seekTo(18_000)
        player.play()
        idleUntil { player.playbackState == Player.STATE_ENDED || player.playerError != null }
        assertNull(player.playerError)
        assertEquals(MediaStandIn.PODCAST_SECONDS * 1000L, player.duration)
        player.release()

        downloads.removeDownload(url)
        idleUntil { downloads.downloadIndex.getDownload(url) == null }
        assertTrue(cache.keys.isEmpty())
        downloads.release()
        cache.release()
    }
}
