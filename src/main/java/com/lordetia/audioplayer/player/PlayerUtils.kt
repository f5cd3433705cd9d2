/*
 * Builds and configures the playback stack and reads state back from it. Shared buffer and
 * audio-attribute settings feed createDefaultPlayer, which builds a local ExoPlayer with an
 * analytics listener. createCastPlayer obtains a Cast player asynchronously and always reports the
 * result, or null, through a post to the main looper. The extension helpers work on a running
 * player: elapsedTime reuses one shared Period, and getMetadata hands the first track's metadata
 * to parse, which extracts title, artist and cover.
 */
package com.lordetia.audioplayer.player

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.icy.IcyHeaders
import com.google.android.exoplayer2.metadata.id3.ApicFrame
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.upstream.DefaultAllocator
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.analytics.FirebaseAnalytics
import com.lordetia.audioplayer.NotificationManager
import com.lordetia.audioplayer.models.ParsedMetadata
import com.inqbarna.rac.core.NetworkMonitor
import java.util.concurrent.Executors
import kotlin.math.log2
import kotlin.math.pow

/**
 * Minimum and maximum are equal, so loading resumes as soon as the buffer drops below 120 seconds
 * and stops once it reaches that amount.
 */
const val DEFAULT_MIN_BUFFER_MS = 120_000 // 120 segundos
const val DEFAULT_MAX_BUFFER_MS = 120_000 // 120 segundos

val defaultAudioAttributes: AudioAttributes = AudioAttributes.Builder()
    .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
    .setUsage(C.USAGE_MEDIA)
    .build()

val alarmAudioAttributes: AudioAttributes = AudioAttributes.Builder()
    .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
    .setUsage(C.USAGE_ALARM)
    .build()

/**
 * With the byte target unset, DefaultLoadControl derives a byte limit from the selected tracks.
 * Because time does not take priority over size, reaching that limit can end buffering before 120
 * seconds are stored.
 */
val loadControl: DefaultLoadControl = DefaultLoadControl.Builder()
    .setAllocator(DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE))
    .setBufferDurationsMs(
        DEFAULT_MIN_BUFFER_MS,
        DEFAULT_MAX_BUFFER_MS,
        DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_MS,
        DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS
    )
    .setTargetBufferBytes(C.LENGTH_UNSET)
    .setPrioritizeTimeOverSizeThresholds(false)
    .build()

/**
 * Uses binary prefixes, one step per 1024. For example, 1536 gives log2 ≈ 10.58, so units is 1 and
 * decimals is 1, and 1536 / 1024 prints "1.5 KB". The output follows the default locale's decimal
 * separator.
 */
fun Long.getFormatAsFileSize(): String {
        val bytes = when (this) {
            // Zero is replaced because log2(0) is negative infinity. With 1.0 the result is units
            // 0, and the original value formats as "0 B".
            0L -> 1.0
            else -> this.toDouble()
        }
        val units = log2(bytes).toInt() / 10
        val decimals = when (units) {
            0 -> 0
            1 -> 1
            else -> 2
        }
        val unitPrefixes = arrayOf("", "K", "M", "G", "T", "P", "E", "Z", "Y")
        return String.format("%.${decimals}f ${unitPrefixes[units]}B", this / 2.0.pow(units * 10.0))
    }

internal fun createDefaultPlayer(
    context: Context,
    mediaSessionConnector: MediaSessionConnector,
    analytics: FirebaseAnalytics,
    networkMonitor: NetworkMonitor,
    mediaSourceFactory: MediaSource.Factory,
): ExoPlayer {
    // setAudioAttributes with true lets the player manage audio focus. playWhenReady starts
    // playback as soon as media is prepared, and WAKE_MODE_NETWORK holds the wake and Wi-Fi locks
    // while playing.
    return ExoPlayer.Builder(context)
        .setLoadControl(loadControl)
        .setHandleAudioBecomingNoisy(true) // Configura para pause quando o player sair do audio
        .setMediaSourceFactory(mediaSourceFactory)
        .build().apply {
            setAudioAttributes(defaultAudioAttributes, true)
            addAnalyticsListener(CustomAnalyticsListener(mediaSessionConnector, this, analytics, networkMonitor))
            playWhenReady = true
            setWakeMode(C.WAKE_MODE_NETWORK) // Mantem CPU ativo durante streaming
        }
}

/**
 * The callback runs exactly once per path (missing Play Services, a failed task, or a thrown
 * exception), and every path posts it to the main looper. Callers can therefore touch player state
 * inside it.
 */
internal fun createCastPlayer(context: Context, onCompleted: (CastPlayer?) -> Unit) {
    val handler = Handler(Looper.getMainLooper())
    if (GoogleApiAvailability
            .getInstance()
            .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
        try {
            var castContext: CastContext? = null
            CastContext.getSharedInstance(context, Executors.newSingleThreadExecutor()).addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    castContext = task.result
                    castContext?.let { castContext ->
                        handler.post { onCompleted(CastPlayer(castContext, RacMediaItemConverter())) }
                    }
                } else {
                    handler.post {
                        onCompleted(null)
                    }
                }
            }
        } catch (e: Exception) {
            handler.post {
                onCompleted(null)
            }
        }
    } else {
        handler.post {
            onCompleted(null)
        }
    }
}

internal fun createPlayerNotificationManager(context: Context, mediaDescriptionAdapter: HotFixPlayerNotificationManager.MediaDescriptionAdapter, notificationListener: HotFixPlayerNotificationManager.NotificationListener): HotFixPlayerNotificationManager {
    return HotFixPlayerNotificationManager.Builder(
        context,
        AudioService.NOTIFICATION_ID,
        NotificationManager.STREAMING_CHANNEL_ID
    ).apply {
        this.mediaDescriptionAdapter = mediaDescriptionAdapter
        setNotificationListener(notificationListener)
    }.build()
}

/**
 * currentPosition is measured from the window start. Subtracting the period's offset in that
 * window gives the position within the period. For example, if a live window begins 30 s into its
 * period, positionInWindowMs is -30000, so a position of 5000 becomes 35000.
 */
fun Player.elapsedTime(): Long {
    val position = this.currentPosition
    val timeline = this.currentTimeline
    return if (timeline.isEmpty) {
        position
    } else {
        val periodIndex = this.currentPeriodIndex
        position - timeline.getPeriod(periodIndex, period).positionInWindowMs
    }
}

/**
 * getPeriod fills this single instance, and every elapsedTime call overwrites it. Calls should
 * therefore come from one thread at a time.
 */
private val period = Timeline.Period()

/**
 * Returns true only when the sizes match and every pair at the same index passes areEqualCheck.
 * all stops at the first mismatch, and two empty lists compare equal.
 */
fun <T> List<T>.compareItemsOrderBy(other: List<T>, areEqualCheck: (T, T) -> Boolean = { a, b -> a == b }): Boolean {
    return when (this.size) {
        other.size -> {
            val otherIterator = other.iterator()
            this.all { item ->
                areEqualCheck(item, otherIterator.next())
            }
        }
        else -> false
    }
}

/**
 * Reads only the first format of the first track group. An empty array throws
 * IndexOutOfBoundsException, which becomes null, and a format without metadata also yields null.
 */
internal fun TrackGroupArray.getMetadata(): ParsedMetadata? {
    return try {
        val trackGroup = this.get(0)
        trackGroup.getFormat(0).metadata?.parse()
    } catch (exception: IndexOutOfBoundsException) {
        null
    }
}

fun Metadata.parse(): ParsedMetadata {
    var title: String? = null
    var artist: String? = null
    var cover: Bitmap? = null

    // Later entries overwrite earlier ones, and an ICY name replaces any TIT2 title. An entry that
    // throws, such as a cover that cannot be decoded, is skipped without discarding the other
    // entries.
    repeat(this.length()) { index ->
        try {
            val entry = this.get(index)
            when (entry) {
                is TextInformationFrame -> {
                    when (entry.id) {
                        "TIT2" -> title = entry.value
                        "TPE1" -> artist = entry.value
                    }
                }
                is ApicFrame -> {
                    cover = entry.getPicture()
                }
                is IcyHeaders -> {
                    title = entry.name
                }
            }
        } catch(exception: Exception) {
            // Entradas que falham sao ignoradas
        }
    }

    return ParsedMetadata(title, artist, cover)
}

/**
 * The return type is non-null, so undecodable picture data makes this call throw instead of
 * returning null.
 */
fun ApicFrame.getPicture(): Bitmap {
    return BitmapFactory.decodeByteArray(this.pictureData, 0, this.pictureData.size)
}
