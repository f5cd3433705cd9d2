/*
 * Turns ExoPlayer analytics callbacks into Timber logs and, on player errors, into Crashlytics
 * keys and a Firebase Analytics event. Track changes also make the media session connector rebuild
 * its metadata. When a player error is behind the live window, or is caused by an HLS playlist
 * reset or stuck playlist, the listener logs a `player_exception` event and restarts playback
 * itself by seeking to the default position and preparing again. The load, playback-state,
 * suppression and underrun callbacks only log, using the `logInfo` helpers for load and track
 * data.
 */
package com.lordetia.audioplayer.player

import androidx.core.os.bundleOf
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.inqbarna.rac.core.NetworkMonitor
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.IOException

/**
 * Hold the injected player and connector so error recovery can act on the same player that raised
 * the error.
 */
class CustomAnalyticsListener(
    private val mediaSessionConnector: MediaSessionConnector,
    private val player: ExoPlayer,
    private val analytics: FirebaseAnalytics,
    private val networkMonitor: NetworkMonitor
) : AnalyticsListener {

    override fun onTracksChanged(eventTime: AnalyticsListener.EventTime, tracks: Tracks) {
        super.onTracksChanged(eventTime, tracks)
        // This makes the session fetch metadata again from its metadata provider, so new track
        // metadata reaches the session.
        mediaSessionConnector.invalidateMediaSessionMetadata()
        // Only the first track group is logged, and `getOrNull` keeps an empty group list from
        // throwing.
        tracks.groups.getOrNull(0)?.let { trackGroup ->
            trackGroup.mediaTrackGroup?.let {
                Timber.d("OnTracksChanged: ${TrackGroupArray(it).logInfo()}")
            }
        }
    }

    override fun onPlayerError(
        eventTime: AnalyticsListener.EventTime,
        error: PlaybackException
    ) {
        super.onPlayerError(eventTime, error)
        val networkData = networkMonitor.currentNetworkData
        // The elapsed time is treated as milliseconds and cut down to whole seconds by integer
        // division, so 12,345 becomes 12.
        val playTimeUnitException = player.elapsedTime().toInt()/1000

        //Network info
        Timber.i("Network info on exception: ${networkMonitor.currentNetworkData}")
        Timber.i("Play time until this exception: $playTimeUnitException seconds")

        //Crashlytics Keys
        setKeys(networkData, playTimeUnitException)

        Timber.e(error)
        // Only these three cases lead to recovery. Any other error is logged and leaves the
        // Crashlytics keys set, with no restart.
        if (isBehindLiveWindow(error)
            || error.cause is HlsPlaylistTracker.PlaylistResetException
            || error.cause is HlsPlaylistTracker.PlaylistStuckException
        ) {
            Timber.i("Trying to recover, re-preparing player")
            reportExceptionEvent(error,playTimeUnitException)
            // The seek comes before `prepare()`, so preparation restarts from the default
            // position, which for a live stream is the live edge, and not from the stale position
            // that failed.
            player.seekToDefaultPosition()
            player.prepare()
        }
    }

    /**
     * Strength is stored as a string and downlink bandwidth as a truncated Int, and each is set
     * only when it is non-null. Type, the full network description and play time are always set.
     */
    private fun setKeys(networkData: NetworkMonitor.NetworkData, playTime: Int) {
        FirebaseCrashlytics.getInstance().setCustomKey("network_type", networkData.type)
        networkData.strength?.let {
            FirebaseCrashlytics.getInstance().setCustomKey("network_strength",networkData.strength.toString())
        }
        networkData.downBandwitdhKbps?.let {
            FirebaseCrashlytics.getInstance().setCustomKey("network_downlink",it.toInt())
        }
        FirebaseCrashlytics.getInstance().setCustomKey("network_info",networkData.toString())
        FirebaseCrashlytics.getInstance().setCustomKey("play_time_until_exception",playTime)
    }

    private fun reportExceptionEvent(e: Exception,playTime:Int) {
        // Each call creates a new main-thread scope and sends the event from there. A null
        // `localizedMessage` is put into the bundle as null.
        MainScope().launch {
            analytics.logEvent(
                "player_exception",
                bundleOf(
                    "exception" to e.localizedMessage,
                    "play_time_until_exception" to playTime
                )
            )
        }
    }

    override fun onLoadStarted(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        super.onLoadStarted(eventTime, loadEventInfo, mediaLoadData)
        Timber.d("OnLoad Started: ${loadEventInfo.logInfo()} , ${mediaLoadData.logInfo()}")
    }

    override fun onLoadCompleted(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        super.onLoadCompleted(eventTime, loadEventInfo, mediaLoadData)
        Timber.d("OnLoad Completed: ${loadEventInfo.logInfo()} , ${mediaLoadData.logInfo()}")
    }

    override fun onLoadCanceled(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        super.onLoadCanceled(eventTime, loadEventInfo, mediaLoadData)
        Timber.d("onLoad Canceled: ${loadEventInfo.logInfo()} , ${mediaLoadData.logInfo()}")
    }

    override fun onLoadError(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        super.onLoadError(eventTime, loadEventInfo, mediaLoadData, error, wasCanceled)
        Timber.e("onLoad Error: ${loadEventInfo.logInfo()} , ${mediaLoadData.logInfo()}")
    }


    override fun onPlaybackStateChanged(
        eventTime: AnalyticsListener.EventTime,
        state: Int
    ) {
        super.onPlaybackStateChanged(eventTime, state)
        // Any state outside these four logs an empty description.
        val stateString: String = when (state) {
            Player.STATE_IDLE -> "State idle"
            Player.STATE_BUFFERING -> "Buffering"
            Player.STATE_READY -> "State ready"
            Player.STATE_ENDED -> "Finished playing"
            else -> ""
        }
        Timber.i("OnPlaybackStateChanged. $stateString")
    }

    override fun onPlaybackSuppressionReasonChanged(
        eventTime: AnalyticsListener.EventTime,
        playbackSuppressionReason: Int
    ) {
        super.onPlaybackSuppressionReasonChanged(eventTime, playbackSuppressionReason)
        // Suppression reasons other than these two are ignored.
        when(playbackSuppressionReason){
            Player.PLAYBACK_SUPPRESSION_REASON_NONE -> Timber.d("Playback not supressed")
            Player.PLAYBACK_SUPPRESSION_REASON_TRANSIENT_AUDIO_FOCUS_LOSS -> Timber.d("Playback supression due to transient focus loss")
        }
    }

    override fun onAudioUnderrun(
        eventTime: AnalyticsListener.EventTime,
        bufferSize: Int,
        bufferSizeMs: Long,
        elapsedSinceLastFeedMs: Long
    ) {
        super.onAudioUnderrun(eventTime, bufferSize, bufferSizeMs, elapsedSinceLastFeedMs)
        Timber.d("Audio underrun. Buffer size; $bufferSizeMs ms. Elapsed since last feed $elapsedSinceLastFeedMs ms.")
    }

    companion object {
        /**
         * An `ExoPlaybackException` counts only when it is a source error. Any other
         * `PlaybackException` goes straight to the cause walk.
         */
        fun isBehindLiveWindow(e: PlaybackException): Boolean {
            if (e is ExoPlaybackException && e.type != ExoPlaybackException.TYPE_SOURCE) {
                return false
            }
            // The walk starts at the cause, not at the exception itself, and follows the whole
            // chain until a `BehindLiveWindowException` turns up or the chain ends.
            var cause: Throwable? = e.cause
            while (cause != null) {
                if (cause is BehindLiveWindowException) {
                    return true
                }
                cause = cause.cause
            }
            return false
        }
    }
}
