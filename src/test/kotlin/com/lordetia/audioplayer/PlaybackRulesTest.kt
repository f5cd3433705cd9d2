/*
 * Unit checks of playback helpers that need no running service. They cover
 * CustomLoadErrorHandlingPolicy's retry counts and delays, Metadata.parse and
 * TrackGroupArray.getMetadata, and compareItemsOrderBy with and without a custom match. They also
 * check getFormatAsFileSize's binary units and that both notification channels exist and are
 * silent when the app starts.
 */
package com.lordetia.audioplayer

import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.icy.IcyHeaders
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy
import com.lordetia.audioplayer.models.ParsedMetadata
import com.lordetia.audioplayer.player.CustomLoadErrorHandlingPolicy
import com.lordetia.audioplayer.player.compareItemsOrderBy
import com.lordetia.audioplayer.player.getFormatAsFileSize
import com.lordetia.audioplayer.player.getMetadata
import com.lordetia.audioplayer.player.parse
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class PlaybackRulesTest {
    @Test
    fun httpLoadErrorsAreRetriedWithGrowingDelaysAndOthersAreNot() {
        val policy = CustomLoadErrorHandlingPolicy()
        // Media and manifest loads both get a minimum of 10 retries.
        assertEquals(listOf(10, 10), listOf(C.DATA_TYPE_MEDIA, C.DATA_TYPE_MANIFEST).map { policy.getMinimumLoadableRetryCount(it) })
        val dataSpec = DataSpec(Uri.parse("http://127.0.0.1/media/live/rac1"))
        // Builds a LoadErrorInfo with only the error and its count varying.
        fun delay(error: IOException, count: Int) = policy.getRetryDelayMsFor(LoadErrorHandlingPolicy.LoadErrorInfo(
            LoadEventInfo(1, dataSpec, 0), MediaLoadData(C.DATA_TYPE_MEDIA), error, count))
        val http = HttpDataSource.HttpDataSourceException(dataSpec,
            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED, HttpDataSource.HttpDataSourceException.TYPE_OPEN)
        // For counts 1, 2 and 3 the delays are 0, 2 000 and 4 000 ms, which fits (count − 1) × 2
        // 000 ms.
        assertEquals(listOf(0L, 2_000L, 4_000L), (1..3).map { delay(http, it) })
        // C.TIME_UNSET tells ExoPlayer not to retry, so a non-HTTP error is treated as fatal.
        assertEquals(C.TIME_UNSET, delay(IOException("not http"), 1))
    }

    @Test
    fun metadataGivesTitleAndProgramWithTheStationNameLast() {
        // In ID3, TIT2 is the title frame and TPE1 the lead-artist frame, which the parser reads
        // as the program.
        val title = TextInformationFrame("TIT2", null, listOf("Episodi"))
        val program = TextInformationFrame("TPE1", null, listOf("El món"))
        val station = IcyHeaders(128_000, null, "RAC1", null, true, C.LENGTH_UNSET)
        assertEquals(ParsedMetadata("Episodi", "El món"), Metadata(title, program).parse())
        // With an ICY station header present, its name replaces the title, and the program still
        // comes from TPE1.
        assertEquals(ParsedMetadata("RAC1", "El món"), Metadata(title, station, program).parse())
        val tracks = TrackGroupArray(TrackGroup(Format.Builder().setMetadata(Metadata(station)).build()))
        assertEquals("RAC1", tracks.getMetadata()?.title)
        // An empty track array gives null, not empty metadata.
        assertNull(TrackGroupArray.EMPTY.getMetadata())
    }

    @Test
    fun queuesMatchOnlyWithTheSameItemsInTheSameOrder() {
        assertTrue(listOf(1, 2).compareItemsOrderBy(listOf(1, 2)))
        // Same items in another order do not match, and neither does a longer list on the next
        // line.
        assertFalse(listOf(1, 2).compareItemsOrderBy(listOf(2, 1)))
        assertFalse(listOf(1, 2).compareItemsOrderBy(listOf(1, 2, 3)))
        // The custom match compares only the part before ?, so different query strings still
        // match.
        assertTrue(listOf("a.wav?x=1").compareItemsOrderBy(listOf("a.wav?x=2")) { a, b -> a.substringBefore('?') == b.substringBefore('?') })
    }

    @Test
    fun fileSizesUseBinaryUnits() {
        // 1 536 is 1.5 × 1 024, and 3 407 872 is 3.25 × 1 048 576.
        assertEquals(listOf("0 B", "1.5 KB", "3.25 MB"), listOf(0L, 1_536L, 3_407_872L).map { it.getFormatAsFileSize() })
    }

    @Test
    fun bothNotificationChannelsAreCreatedSilentAtStart() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Fully qualified because, in this package, NotificationManager is the class that holds
        // the channel ids.
        val system = context.getSystemService(android.app.NotificationManager::class.java)
        val streaming = system.getNotificationChannel(NotificationManager.STREAMING_CHANNEL_ID)
        val download = system.getNotificationChannel(NotificationManager.DOWNLOAD_CHANNEL_ID)
        assertEquals(context.getString(R.string.streaming_channel_name), streaming.name)
        assertEquals(context.getString(R.string.download_channel_description), download.description)
        // A null sound means the channel plays no sound when its notifications post.
        assertNull(streaming.sound)
        assertNull(download.sound)
    }
}
