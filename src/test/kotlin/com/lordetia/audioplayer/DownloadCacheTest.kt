/*
 * Downloads a podcast through AudioDownloadService, as the system would start it, and waits in its
 * download index for completion. The test then plays the podcast through MediaManager with
 * MediaStandIn.offline set, so playback can only reach the end from the cache the download filled.
 * Finally it removes the download and expects both the index entry and the running AudioService's
 * cache keys to be gone.
 */
package com.lordetia.audioplayer

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.exoplayer2.offline.Download
import com.lordetia.audioplayer.cache.AudioDownloadService
import com.lordetia.audioplayer.player.AudioService
import com.lordetia.rac.RacApp
import com.lordetia.rac.domain.MediaManager.PlayerState
import com.lordetia.rac.idleUntil
import host.runningService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.MediaStandIn

/** Downloads as AudioDownloadService takes them, into the cache that the app's playback reads. */
@RunWith(AndroidJUnit4::class)
class DownloadCacheTest {
    @Test
    fun downloadedPodcastPlaysFromTheCacheUntilRemoved() {
        val app = ApplicationProvider.getApplicationContext<RacApp>()
        // a device whose network is up and validated, as the download requirement asks
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // Marks the active network VALIDATED, so the download requirement is met.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) })
        val podcast = podcast("p1007")
        val url = podcast.audio.url

        AudioDownloadService.startDownload(app, url)
        // the system starts the service with the request
        val started = shadowOf(app).allStartedServices.single { it.component?.className == AudioDownloadService::class.java.name }
        // Builds the service from the intent the app sent, then reads its download manager.
        val downloads = Robolectric.buildService(AudioDownloadService::class.java, started).create().startCommand(0, 1).get().dManager
        idleUntil { downloads.downloadIndex.getDownload(url)?.state == Download.STATE_COMPLETED }
        val download = downloads.downloadIndex.getDownload(url)!!
        assertEquals(100f, download.percentDownloaded)
        // A complete file is 44 plus SAMPLE_RATE × 2 × PODCAST_SECONDS bytes, which matches the
        // 100% above.
        assertEquals(44L + MediaStandIn.SAMPLE_RATE * 2 * MediaStandIn.PODCAST_SECONDS, download.bytesDownloaded)

        // played as the saved-podcasts list plays it, while the server gives nothing for it
        MediaStandIn.offline = true
        // finally clears the offline flag even if an assertion fails, so later tests are not left
        // offline.
        try {
            val media = launchedAppsMediaManager()
            media.playFromPodcast(podcast, localPodcasts = true)
            // on to its end, which only the cache holds
            idleUntil { media.currentTrackDuration.value == 20_000L }
            // Seeking to 90% of 20 000 ms lands at 18 000 ms, so the last 2 s must come from the
            // cache.
            media.seekTo(90f)
            idleUntil { media.currentState.value == PlayerState.Stopped && media.lastPosition >= 20_000L }
            assertEquals(MediaStandIn.PODCAST_SECONDS * 1000L, media.currentTrackDuration.value)
            media.stop()
            idleUntil { media.currentState.value == PlayerState.None }
        } finally {
            MediaStandIn.offline = false
        }

        downloads.removeDownload(url)
        idleUntil { downloads.downloadIndex.getDownload(url) == null }
        // Removing the download must also empty the running player's cache.
        assertTrue(runningService(AudioService::class.java)!!.cache.keys.isEmpty())
    }
}
