/*
 * Connects the app to an AudioService through a MediaBrowserCompat and exposes playback to the UI
 * as StateFlows and polled Flows. The lifecycle drives the connection: onStart connects the
 * browser, and onConnected builds a MediaControllerCompat, registers controllerCallback and pushes
 * the current state and metadata into the flows. onStop unregisters the callback and drops the
 * controller. Commands for main live, alternative live, podcast queues, seeking and speed all go
 * through whenControllerAvailable, and only a live uri requested before connection is kept and
 * replayed. Main-thread callbacks and GlobalScope coroutines share currentPodcastQueue, forwardJob
 * and the playback kind, and a background loop records podcast progress every five seconds.
 */
package com.lordetia.rac.domain

import android.content.ComponentName
import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.lordetia.audioplayer.player.AudioService
import com.lordetia.audioplayer.player.compareItemsOrderBy
import com.lordetia.audioplayer.player.stateString
import com.lordetia.rac.domain.models.Podcast
import com.lordetia.rac.domain.models.Program
import com.lordetia.rac.domain.models.strippedAudioUri
import com.lordetia.rac.utils.getAnalyticParams
import com.inqbarna.rac.core.domain.invoke
import com.inqbarna.rac.core.functional.Either
import dagger.hilt.android.qualifiers.ApplicationContext
import io.didomi.sdk.Didomi
import io.didomi.sdk.exceptions.DidomiNotReadyException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import timber.log.Timber

/**
 * Must be registered as a lifecycle observer, because only onStart connects the browser; until
 * onConnected runs, mediaController stays null and most commands only log a warning.
 */
@Singleton
class MediaManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val getPropertiesUseCase: GetPropertiesUseCase,
    private val getPlayingNowUseCase: GetPlayingNowUseCase,
    internal val togglePodcastUseCase: TogglePodcastUseCase,
    private val postAnalyticUseCase: PostAnalyticUseCase,
    private val remoteConfig: RemoteConfig,
    private val racPersistence: RacPersistence
) : MediaBrowserCompat.ConnectionCallback(), DefaultLifecycleObserver {
    companion object {
        /**
         * Scales a position to duration ratio into a percentage, e.g. 30000 ms of 120000 ms gives
         * 30000 * 100 / 120000 = 25.
         */
        const val MULTIPLIER = 100
        /**
         * Value of the "dist" query parameter put on the stream uri the device plays.
         */
        const val DIST_APP_ANDROID_PARAM_VALUE = "app-android"
        /**
         * Value of the "dist" query parameter put on the cast uri passed along with a live stream.
         */
        const val DIST_APP_ANDROID_CAST_PARAM_VALUE = "app-android-cast"
    }

    /**
     * Lazy seek created by playFromPodcast when a played time is given, and started by
     * updateMetadata once a positive duration arrives, so the seek lands on a loaded track.
     */
    private var forwardJob: Deferred<Unit>? = null
    private var latestProgramInfo: Pair<Kind, Kind>? = null

    // Last uri requested while the controller was unavailable, with its cast uri, played once the
    // browser connects
    private val delayedUri = AtomicReference<Pair<Uri, Uri?>?>()
    /**
     * Assigned only in onConnected, after the callback is registered, and cleared in onStop; while
     * null, commands are dropped or deferred.
     */
    internal var mediaController: MediaControllerCompat? = null
    /**
     * Passing this as the connection callback routes onConnected, onConnectionSuspended and
     * onConnectionFailed to this class.
     */
    private val mediaBrowser =
        MediaBrowserCompat(context, ComponentName(context, AudioService::class.java), this, null)

    /**
     * Podcasts last sent to the service, starting at the requested index; podcastInfoChanged
     * events are matched against it, and playFromPodcast uses it to decide whether to resend. Live
     * playback empties it.
     */
    private var currentPodcastQueue = emptyList<Podcast>()

    /**
     * Feeds controller events into the flows below; registered on every controller that
     * onConnected creates.
     */
    private val controllerCallback = object : MediaControllerCompat.Callback() {
        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            super.onPlaybackStateChanged(state)
            Timber.d("MediaManager: $state")
            updateState(state)
        }

        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            super.onMetadataChanged(metadata)
            metadata?.let { updateMetadata(it) }
        }

        override fun onSessionEvent(event: String?, extras: Bundle?) {
            super.onSessionEvent(event, extras)
            // The extras hold a MediaItem bundle whose mediaId is the uri the service moved to.
            if (event == "podcastInfoChanged") {
                Timber.d("Received Podcast info changed event!")
                val mediaId = extras?.let { MediaItem.CREATOR.fromBundle(it) }?.mediaId
                // No extras or no id clears the playback kind to null.
                if (mediaId == null) {
                    setNextPodcast(null, false)
                } else {
                    // A mediaId of a.mp3 followed by gdpr and lsid query parameters becomes the
                    // same uri without a query, which is then compared with each podcast's
                    // stripped audio uri; a parse failure falls through to recover.
                    val podcast = kotlin.runCatching {
                        // match by the uri without query parameters
                        Uri.parse(mediaId)
                            .buildUpon()
                            .clearQuery()
                            .toString()
                            .let { cleanUri ->
                                Timber.tag("BORRAME").d("Searching podcast: $cleanUri")
                                currentPodcastQueue.map { it.strippedAudioUri() }
                                    .forEach { Timber.tag("BORRAME").d("\t->$it") }
                                // The first podcast that matches wins; no match yields null, which
                                // clears the playback kind.
                                currentPodcastQueue.firstOrNull { it.strippedAudioUri() == cleanUri }
                            }
                    }.recover {
                        // on failure, compare against the full uri with its query parameters
                        Timber.tag("BORRAME").e("Failed to match with clean uri")
                        // Rebuilds each podcast uri with GDPR parameters for the current user id,
                        // the form podcastUriExtractor sends for non-local podcasts, and compares
                        // it exactly; addQueryToUrl blocks this callback until the user id is
                        // read.
                        currentPodcastQueue.firstOrNull {
                            Uri.parse(it.audio.url).addQueryToUrl().toString() == mediaId
                        }
                    }.getOrNull()
                    // The event does not say whether the podcast is local, so the flag of the
                    // current podcast kind is carried over.
                    setNextPodcast(podcast, guessIsLocalPodcastFromPlaybackKind())
                }
            }
        }
    }

    init {
        // Starts the progress-saving loop at construction; it idles until a controller exists.
        updatePlayedPosition()
    }

    /**
     * UI mapping of PlaybackStateCompat states; Playing and Buffering carry the buffered position
     * in milliseconds.
     */
    sealed class PlayerState {
        object None : PlayerState()
        object Stopped : PlayerState()
        object Paused : PlayerState()
        class Playing(val bufferedPosition: Long) : PlayerState()
        class Buffering(val bufferedPosition: Long) : PlayerState()
        class Error(val errorMessage: CharSequence) : PlayerState()
        /**
         * Covers a null state and every state not mapped by updateState.
         */
        object Else : PlayerState()
    }

    /**
     * What the manager believes is playing: main live or alternative live with the program on air,
     * which stays null until fetchAndUpdateLive supplies it, or a podcast with its local flag.
     */
    sealed class Kind {
        data class Live(val program: Program?) : Kind()
        data class AltLive(val program: Program?) : Kind()
        data class Podcast(val podcast: com.lordetia.rac.domain.models.Podcast, val localPodcast: Boolean) : Kind()
    }

    /**
     * Main-live low-delay sync; setLiveTvSyncActivated and setAltLiveTvSyncActivated keep it
     * exclusive with the alternative flag.
     */
    private val _isLiveTvSyncActivated = MutableStateFlow(false)

    val isLiveTvSyncActivated: StateFlow<Boolean>
        get() = _isLiveTvSyncActivated

    private val _isAltLiveTvSyncActivated = MutableStateFlow(false)

    val isAltLiveTvSyncActivated: StateFlow<Boolean>
        get() = _isAltLiveTvSyncActivated

    /**
     * Turning one flag on turns the other off, while turning it off leaves the other alone. The
     * nested call passes false, so the two setters stop after one hop.
     */
    fun setLiveTvSyncActivated(newValue: Boolean) {
        _isLiveTvSyncActivated.value = newValue
        if (newValue) {
            setAltLiveTvSyncActivated(false)
        }
    }

    fun setAltLiveTvSyncActivated(newValue: Boolean) {
        _isAltLiveTvSyncActivated.value = newValue
        if (newValue) {
            setLiveTvSyncActivated(false)
        }
    }

    override fun onConnected() {
        super.onConnected()
        Timber.d("Media Browser connected")
        // The controller is built and its callback registered before it is published, so no event
        // between creation and assignment is lost.
        val newController = MediaControllerCompat(context, mediaBrowser.sessionToken).apply {
            registerCallback(controllerCallback)
        }
        // These first updates run while mediaController still holds its old value, so a STOPPED
        // state seen here records no position if the field was null.
        updateState(newController.playbackState)
        updateMetadata(newController.metadata)
        // Must be assigned before the replay below, because playFromUri would otherwise find no
        // controller and defer the uri again.
        mediaController = newController
        // getAndSet(null) makes the pending uri play at most once. It is replayed with live set to
        // true and its cast uri.
        delayedUri.getAndSet(null)?.let { (uri, castLiveUri) ->
            playFromUri(uri, true, castLiveUri)
        }
    }

    override fun onConnectionSuspended() {
        super.onConnectionSuspended()
        // Only logged; the controller is kept until onStop.
        Timber.w("Media Browser connection suspended")
    }

    override fun onConnectionFailed() {
        super.onConnectionFailed()
        Timber.w("Media Browser connection failed")
    }

    /**
     * Falls back to false when the current kind is not a podcast.
     */
    private fun guessIsLocalPodcastFromPlaybackKind(): Boolean =
        (_currentPlaybackKind.value as? Kind.Podcast)?.localPodcast ?: false

    private fun setNextPodcast(nextPodcast: Podcast?, localPodcast: Boolean) {
        // A null podcast sets the kind to null rather than to a live kind.
        _currentPlaybackKind.value = nextPodcast?.let { Kind.Podcast(it, localPodcast) }
    }

    private fun updateState(state: PlaybackStateCompat?) {
        when (state?.state) {
            PlaybackStateCompat.STATE_NONE -> _currentState.value = PlayerState.None
            // A null state has no match and becomes Else.
            PlaybackStateCompat.STATE_PLAYING -> _currentState.value =
                PlayerState.Playing(state.bufferedPosition)
            PlaybackStateCompat.STATE_PAUSED -> _currentState.value = PlayerState.Paused
            PlaybackStateCompat.STATE_STOPPED -> {
                _currentState.value = PlayerState.Stopped
                // Records the position where playback stopped in the background; without a
                // controller, nothing is recorded.
                mediaController?.let { controller ->
                    val posInMillis = controller.playbackState.position
                    GlobalScope.launch {
                        togglePlayedPodcast(posInMillis)
                    }
                }
            }
            // A missing error message becomes an empty string.
            PlaybackStateCompat.STATE_ERROR -> _currentState.value = PlayerState.Error(state.errorMessage ?: "")
            PlaybackStateCompat.STATE_BUFFERING -> _currentState.value =
                PlayerState.Buffering(state.bufferedPosition)
            // Connecting is shown to the UI the same way as buffering.
            PlaybackStateCompat.STATE_CONNECTING -> _currentState.value =
                PlayerState.Buffering(state.bufferedPosition)
            else -> _currentState.value = PlayerState.Else
        }
    }

    private fun updateMetadata(metadata: MediaMetadataCompat?) {
        // Missing metadata sets the duration to 0, and a negative duration is clamped to 0.
        metadata?.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)?.let {
            _currentTrackDuration.value = if (it < 0) 0 else it
            // start the pending seek once the track duration is known
            if (it > 0) {
                // Only a job that has neither started nor completed is started. For example, a
                // playedTime of 90000 creates the job; metadata with duration 0 leaves it waiting,
                // and the first positive duration runs forward(90).
                forwardJob?.run {
                    if (!isCompleted) {
                        if (!isActive) {
                            start()
                        }
                    }
                }
            }
        } ?: run {
            _currentTrackDuration.value = 0L
        }
        // Missing metadata or keys give empty strings for title and subtitle.
        _currentTitle.value =
            metadata?.getString(MediaMetadataCompat.METADATA_KEY_TITLE) ?: ""
        _currentSubtitle.value =
            metadata?.getString(MediaMetadataCompat.METADATA_KEY_ARTIST) ?: ""
        _currentIsLive.value =
            when (metadata?.getLong("android.media.metadata.islive")) {
                0L -> PlaybackKind.Other()
                else -> PlaybackKind.Live()
            }
    }

    /**
     * Position reported at the controller's last state update, or 0 when there is no controller or
     * state.
     */
    val lastPosition: Long
        get() {
            val position = mediaController?.playbackState?.position
            return position ?: 0L
        }

    /**
     * Stays None until the first state arrives.
     */
    private val _currentState =
        MutableStateFlow<PlayerState>(PlayerState.None)

    val currentState: StateFlow<PlayerState>
        get() = _currentState

    /**
     * Track length in milliseconds, 0 while unknown.
     */
    private val _currentTrackDuration = MutableStateFlow(0L)

    val currentTrackDuration: StateFlow<Long>
        get() = _currentTrackDuration

    private fun updatePlayedPosition() {
        // Runs for the life of the process, checking every 5 seconds; position is recorded only
        // while the controller reports PLAYING.
        GlobalScope.launch {
            while (true) {
                mediaController?.run {
                    playbackState?.state.let {
                        if (it == PlaybackStateCompat.STATE_PLAYING) {
                            val posInMillis = playbackState.position
                            togglePlayedPodcast(posInMillis)
                        }
                    }
                }
                delay(5000)
            }
        }
    }

    /**
     * Applies only to podcasts. The position is saved when it is at least 30 s in and at least 30
     * s remain; otherwise the record is deleted. With a 600000 ms track, 45000 ms is saved, while
     * 590000 ms (10 s left) and 10000 ms are deleted. A zero duration always leads to deletion.
     */
    private suspend fun togglePlayedPodcast(posInMillis: Long) {
        val kind = _currentPlaybackKind.value
        if (kind is Kind.Podcast) {
            val duration = currentTrackDuration.value
            val LIMIT = TimeUnit.SECONDS.toMillis(30)
            val podcast = kind.podcast
            if (posInMillis >= LIMIT && duration - posInMillis >= LIMIT) {
                GlobalScope.launch {
                    togglePlayedPodcastSave(podcast, posInMillis, this@MediaManager)
                }
            } else {
                GlobalScope.launch {
                    togglePlayedPodcastDelete(podcast, this@MediaManager)
                }
            }
        }
    }

    /**
     * Cold flow: every collector runs its own 500 ms polling loop, and nothing is emitted without
     * a controller or while stopped.
     */
    private val _currentProgress: Flow<Long> = flow {
        while (true) {
            mediaController?.run {
                if (playbackState != null && playbackState.state != PlaybackStateCompat.STATE_STOPPED) {
                    val posInMillis = playbackState.position
                    emit(posInMillis)
                }
            }
            delay(500)
        }
    }
    /**
     * Polls the buffered position every 500 ms whenever a state exists, including while stopped.
     */
    private val _currentBuffer: Flow<Long> = flow {
        while (true) {
            mediaController?.playbackState?.let {
                emit(it.bufferedPosition)
            }
            delay(500)
        }
    }

    val currentProgress: Flow<Long> = _currentProgress.flowOn(Dispatchers.IO)
    private val currentBuffer = _currentBuffer.flowOn(Dispatchers.IO)
    /**
     * Starts as Live until metadata says otherwise.
     */
    private val _currentIsLive =
        MutableStateFlow<PlaybackKind>(PlaybackKind.Live())

    val currentIsLive: StateFlow<PlaybackKind>
        get() = _currentIsLive
    /**
     * Emits whenever either source changes, and gives 0 while the duration is unknown to avoid
     * dividing by zero.
     */
    val currentTrackPosition: Flow<Int> =
        currentProgress.combine(currentTrackDuration) { position, duration ->
            if (duration > 0) (position * MULTIPLIER / duration).toInt() else 0
        }
    /**
     * The same percentage as above, computed for the buffered position.
     */
    val currentTrackBuffer: Flow<Int> =
        currentBuffer.combine(currentTrackDuration) { buffer, duration ->
            if (duration > 0) (buffer * MULTIPLIER / duration).toInt() else 0
        }

    private val _currentTitle = MutableStateFlow("")
    private val _currentSubtitle = MutableStateFlow("")

    val currentTitle: StateFlow<String>
        get() = _currentTitle
    val currentSubtitle: StateFlow<String>
        get() = _currentSubtitle

    /**
     * Emits a new pair when either the title or the subtitle changes.
     */
    val currentFullTitle: Flow<Pair<String, String>> =
        currentTitle.combine(currentSubtitle) { title, subtitle -> title to subtitle }

    /**
     * Null until something is chosen, and reset to null when a podcast event finds no match.
     */
    private val _currentPlaybackKind = MutableStateFlow<Kind?>(null)

    val currentPlaybackKind: StateFlow<Kind?>
        get() = _currentPlaybackKind

    private fun play() {
        Timber.d("MediaManager: play method")
        whenControllerAvailable(action = { it.transportControls.play() })
    }

    /**
     * Derived from the metadata's live flag, not from the playback kind.
     */
    val live: Boolean
        get() {
            val value = currentIsLive.value
            return value is PlaybackKind.Live || value is PlaybackKind.AlternativeLive
        }

    /**
     * While playing, live streams are stopped rather than paused. From paused, playback resumes.
     * From stopped or none, the current kind is restarted, and a null kind starts main live
     * without a program. An error is only logged, and any other state calls play. Nothing happens
     * without a controller.
     */
    fun togglePlayer() {
        Timber.d("MediaManager: playPause method")
        whenControllerAvailable(action = {
            Timber.d("MediaManager: ${it.playbackState.stateString()}")

            val transportControls = it.transportControls
            when (it.playbackState?.state) {
                PlaybackStateCompat.STATE_PLAYING -> {
                    if (live) {
                        transportControls.stop()
                    } else {
                        transportControls.pause().also {
                            Timber.d("Pausing now")
                        }
                    }
                }
                PlaybackStateCompat.STATE_PAUSED -> transportControls.play()

                PlaybackStateCompat.STATE_STOPPED, PlaybackStateCompat.STATE_NONE ->
                    when (val kind = currentPlaybackKind.value) {
                        is Kind.Podcast -> playFromPodcast(kind.podcast)
                        is Kind.AltLive -> playFromAltLive(kind.program)
                        is Kind.Live -> playFromLive(kind.program)
                        else -> playFromLive()
                    }
                PlaybackStateCompat.STATE_ERROR -> {
                    Timber.e("Error while trying to play/pause: ${it.playbackState.errorCode} ${it.playbackState.errorMessage}")
                }
                else -> transportControls.play()
            }
        })
    }

    /**
     * The first program updates main live and the second updates the alternative; each update
     * applies only when the playback kind already matches. A Left result is only logged.
     */
    suspend fun fetchAndUpdateLive() {
        when (val nextPrograms = getPlayingNowUseCase()) {
            is Either.Left -> {
                Timber.e(Exception(nextPrograms.a.errorMessage))
            }
            is Either.Right -> {
                val programs = nextPrograms.b
                programs.getOrNull(0)?.let {
                    updateLiveProgram(it)
                }
                programs.getOrNull(1)?.let {
                    updateAltProgram(it)
                }
            }
        }
    }

    fun playFromLive(program: Program? = null) {
        // Set before the coroutine starts, so the program on air that it fetches lands on this
        // kind. reportLive reads the kind from inside that coroutine.
        _currentPlaybackKind.value = Kind.Live(program)
        GlobalScope.launch {
            currentPodcastQueue = emptyList()
            // Fetched before reportLive, so the analytics event can carry the program on air.
            fetchAndUpdateLive()
            reportLive(false)
            val properties = getPropertiesUseCase.get()

            // Main sync uses the low-delay url with the stored burst-time. If the alternative sync
            // is on instead, main live plays the alternative low-delay stream. Otherwise the main
            // stream from properties is used.
            val uri =
                if (isLiveTvSyncActivated.value) {
                    remoteConfig.getLiveLowDelayUrl().toUri().buildUpon().appendQueryParameter(
                        "burst-time",
                        racPersistence.burstTime.first().toString()
                    ).build()
                } else if (isAltLiveTvSyncActivated.value) {
                    altLiveLowDelayUri()
                } else {
                    properties.live.toUri()
                }
            playFromUri(uri, true, getPropertiesUseCase.get().castLive.toUri())
        }
    }

    fun playFromAltLive(program: Program? = null) {
        // Set before the coroutine starts, for the same reason as in playFromLive.
        _currentPlaybackKind.value = Kind.AltLive(program)
        GlobalScope.launch {
            currentPodcastQueue = emptyList()
            fetchAndUpdateLive()
            reportLive(true)
            val properties = getPropertiesUseCase.get()
            // Uses the low-delay stream only when the alternative sync is on; otherwise the
            // alternative stream from properties.
            val uri = if (isAltLiveTvSyncActivated.value) {
                altLiveLowDelayUri()
            } else {
                properties.altLive.toUri()
            }
            playFromUri(uri, true, getPropertiesUseCase.get().castAltLive.toUri())
        }
    }

    /** The alternative live's low-delay stream, with the stored burst time. */
    private suspend fun altLiveLowDelayUri() =
        remoteConfig.getAltLiveLowDelayUrl().toUri().buildUpon().appendQueryParameter(
            "burst-time",
            racPersistence.burstTime.first().toString()
        ).build()

    fun updateLiveProgram(program: Program) {
        // Ignored unless main live is the current kind, so a podcast or alternative kind is never
        // replaced.
        if (_currentPlaybackKind.value is Kind.Live) {
            _currentPlaybackKind.value = Kind.Live(program)
        }
    }

    fun updateAltProgram(program: Program) {
        // Ignored unless the alternative live is the current kind.
        if (_currentPlaybackKind.value is Kind.AltLive)
            _currentPlaybackKind.value = Kind.AltLive(program)
    }

    /**
     * Wraps the podcast in a one-item queue at index 0; a playedTime of -1 means start from the
     * beginning.
     */
    fun playFromPodcast(podcast: Podcast, playedTime: Long = -1L, localPodcasts: Boolean = false) {
        playFromPodcast(listOf(podcast), 0, playedTime, localPodcasts)
    }

    /**
     * index must be a valid position in podcasts, or podcasts[index] throws.
     */
    fun playFromPodcast(
        podcasts: List<Podcast>,
        index: Int,
        playedTime: Long = -1L,
        localPodcasts: Boolean = false
    ) {
        // An empty request clears the queue and the kind, then stops the player.
        if (podcasts.isEmpty()) {
            currentPodcastQueue = listOf()
            setNextPodcast(null, localPodcasts)
            stop()
        } else {
            // this is checking queue of played items and requested items
            if (currentPodcastQueue.compareItemsOrderBy(
                    podcasts
                ) { first, second -> first.strippedAudioUri() == second.strippedAudioUri() }
            ) {
                val podcast = podcasts[index]
                reportPodcastPlay(podcast)
                setNextPodcast(podcast, localPodcasts)
                // The service already holds this queue, so the podcast is selected in it.
                whenControllerAvailable(action = PlayFromPodcastLambda(podcastUriExtractor(localPodcasts), podcast))
            } else {
                val podcast = podcasts[index]
                reportPodcastPlay(podcast)
                // Starting a new podcast queue turns both live sync flags off.
                _isLiveTvSyncActivated.value = false
                _isAltLiveTvSyncActivated.value = false
                setNextPodcast(podcast, localPodcasts)
                // The queue starts at the requested podcast.
                currentPodcastQueue = podcasts.drop(index)
                sendPodcastsToPlayService(currentPodcastQueue, localPodcasts)
            }
            // The played time is truncated to whole seconds, e.g. 90500 ms gives forward(90).
            // Assigning replaces the reference, so an earlier unstarted job can no longer be
            // started by updateMetadata.
            if (playedTime != -1L) {
                forwardJob = GlobalScope.async(start = CoroutineStart.LAZY) {
                    forward(TimeUnit.MILLISECONDS.toSeconds(playedTime).toInt())
                }
            }
        }
    }

    private fun reportPodcastPlay(podcast: Podcast) {
        // Posts the play event and subscribes to the topic of the podcast's program.
        val analyticEvent = Analytic.Event(
            "play_podcast",
            *podcast.getAnalyticParams()
        )
        GlobalScope.launch {
            postAnalyticUseCase.post(analyticEvent)
            postAnalyticUseCase.subscribeToTopic("rac1.podcast.${podcast.program.id}")
        }
    }

    private fun reportLive(alternative: Boolean) {
        // The alternative live and the main live report under different event names.
        val eventName = when (alternative) {
            true -> "play_live_rac_mes_1"
            else -> "play_live"
        }
        GlobalScope.launch {
            // The kind is read inside the coroutine, so it holds any program set by the fetch
            // before it. Without a program, the id is empty and the topic ends in "rac1.live.".
            val program = _currentPlaybackKind.value.let {
                when (it) {
                    is Kind.Live -> it.program
                    is Kind.AltLive -> it.program
                    else -> null
                }
            }
            val id = program?.id ?: ""
            postAnalyticUseCase.post(
                Analytic.Event(
                    eventName,
                    "program" to id
                )
            )
            postAnalyticUseCase.subscribeToTopic("rac1.live.${id}")
        }
    }

    /**
     * Adds GDPR parameters using the current app user id unless another id is given.
     */
    private fun Uri.addQueryToUrl(userId: String = defaultAppId()) = appendGDPRParams(userId)

    /**
     * Blocks the calling thread until the first stored user id is read, then prefixes it with
     * "app:".
     */
    private fun defaultAppId(): String = runBlocking { "app:" + racPersistence.userUniqueId.first() }
    private fun podcastUriExtractor(localPodcast: Boolean): (Podcast) -> Uri {
        // The user id is read once per extractor. Local podcasts keep their raw url, while remote
        // ones get GDPR parameters.
        val userId = defaultAppId()
        return { podcast ->
            val audioUri = Uri.parse(podcast.audio.url)
            if (localPodcast) audioUri else audioUri.appendGDPRParams(userId)
        }
    }

    /**
     * The first uri goes to playFromUri, the rest go in "urisToQueue", and the metadata is keyed
     * by the same uri strings. play() is called even for an empty list. Without a controller,
     * nothing is kept for later.
     */
    private fun sendPodcastsToPlayService(podcasts: List<Podcast>, fromCache: Boolean = false) {
        Timber.d("Send podcasts to service: ${podcasts.size}")
        whenControllerAvailable(unavailableCallback = {}, action = { controller ->
            val podcastUriExtractorFn = podcastUriExtractor(fromCache)
            if (podcasts.isNotEmpty()) {
                val uris = podcasts.map {
                    podcastUriExtractorFn(it)
                }
                val metadatas = podcasts.toMetadataBundle(podcastUriExtractorFn)
                controller.transportControls.playFromUri(
                    uris.first(),
                    bundleOf(
                        "LIVE" to false,
                        "tvSync" to false,
                        "metadatas" to metadatas,
                    ).apply { putParcelableArrayList("urisToQueue", ArrayList(uris.drop(1))) }
                )
            }
            play()
        })
    }

    /**
     * Without a controller, the uri is stored with only the dist parameter, and onConnected
     * replays it with live set to true. With a controller, addParam replaces any existing dist
     * value, so a replayed uri does not carry it twice. The GDPR parameters are then appended, and
     * tvSync is true when either sync flag is on.
     */
    private fun playFromUri(uri: Uri, live: Boolean, castLiveUri: Uri? = null) {
        Timber.d("MediaManager: PlayFromUri: $uri")
        whenControllerAvailable(unavailableCallback = {
            delayedUri.set(
                uri.addParam("dist", DIST_APP_ANDROID_PARAM_VALUE) to castLiveUri
            )
        }, action = { controller ->
            val userId = defaultAppId()
            controller.transportControls.playFromUri(
                uri.addParam("dist", DIST_APP_ANDROID_PARAM_VALUE).addQueryToUrl(userId),
                bundleOf(
                    "LIVE" to live,
                    "tvSync" to (isLiveTvSyncActivated.value || isAltLiveTvSyncActivated.value),
                    "castLiveUri" to castLiveUri?.let { uri -> uri.addParam("dist", DIST_APP_ANDROID_CAST_PARAM_VALUE).addQueryToUrl(userId) },
                )
            )
            play()
        })
    }

    fun stop() {
        Timber.d("MediaManager: Stop")
        // Does nothing beyond a warning when no controller exists.
        whenControllerAvailable(action = { it.transportControls.stop() })
    }

    /**
     * The seek target is relative to the current position, kept within the track.
     */
    fun forward(seconds: Int) {
        whenControllerAvailable(action = ForwardLambda(seconds, this))
    }

    fun rewind(seconds: Int) {
        whenControllerAvailable(action = RewindLambda(seconds, this))
    }

    /**
     * percentage is on a 0 to 100 scale: with a 200000 ms duration, 25 seeks to 50000 ms, and a
     * zero duration seeks to 0.
     */
    fun seekTo(percentage: Float) {
        Timber.d("MediaManager: seekTo")
        whenControllerAvailable(action = {
            (currentTrackDuration.value.toFloat() * (percentage / 100)).toLong().let { desiredPosition ->
                it.transportControls.seekTo(desiredPosition)
            }
        })
    }

    fun changePlaybackSpeed(speed: Float) {
        // The speed is passed to the service unchanged.
        whenControllerAvailable(action = { it.transportControls.setPlaybackSpeed(speed) })
    }

    private fun whenControllerAvailable(
        unavailableCallback: (() -> Unit)? = null,
        action: (MediaControllerCompat) -> Unit
    ) {
        // action returns Unit, not null, so the fallback runs only when the controller is null.
        mediaController?.let(action) ?: run {
            unavailableCallback?.invoke()
            Timber.w("Media controller is not available, perhaps media browser couldn't establish connection with AudioService")
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        Timber.d("MediaManager onStart. Media browser connecting")
        // Connection completes asynchronously in onConnected.
        mediaBrowser.connect()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // The pending delayedUri is kept, so it plays after the next connection.
        mediaBrowser.disconnect()
        mediaController?.unregisterCallback(controllerCallback)
        mediaController = null
        Timber.d("Media Manager onStop. Media browser disconnected")
    }
}

/**
 * Adds gdpr=1, the consent string and lsid. If the consent SDK is not ready, the uri is returned
 * unchanged, without the lsid either.
 */
internal fun Uri.appendGDPRParams(userId: String): Uri {
    return try {
        val consentString = Didomi.getInstance().userStatus.consentString
        this.buildUpon()
            .appendQueryParameter("gdpr", "1")
            .appendQueryParameter("gdpr_consent", consentString)
            .appendQueryParameter("lsid", userId)
            .build()
    } catch (e: DidomiNotReadyException) {
        this
    }
}

/**
 * Puts the parameter first and keeps the others in their order, dropping any earlier value of the
 * same name. For example, a query of a=1 and dist=x becomes dist=app-android and a=1. A repeated
 * parameter keeps only its first value.
 */
internal fun Uri.addParam(paramName: String, paramValue: String): Uri {
    val otherParams = queryParameterNames
    val builder = buildUpon()
    builder.clearQuery().appendQueryParameter(paramName, paramValue)
    for (param in otherParams.filter { it != paramName }) {
        builder.appendQueryParameter(param, getQueryParameter(param))
    }
    return builder.build()
}

/**
 * Keys each bundle by the mapped uri string, so it must use the same mapper as the uris sent with
 * it. Podcasts that map to the same uri overwrite each other.
 */
fun List<Podcast>.toMetadataBundle(podcastUriMapper: (Podcast) -> Uri) = Bundle().also { m ->
    forEach { podcast ->
        m.putBundle(
            podcastUriMapper(podcast).toString(),
            MediaMetadata.Builder()
                .setTitle(podcast.audio.title)
                .setSubtitle(podcast.audio.subtitle)
                .setArtworkUri(Uri.parse(podcast.program.images.itunes))
                .build()
                .toBundle()
        )
    }
}

/**
 * Returns false when there is no active network or when the lookup throws NullPointerException.
 */
private fun checkConnectivity(context: Context): Boolean {
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return try {
        connectivityManager.activeNetworkInfo?.isConnected ?: false
    } catch (e: NullPointerException) {
        false
    }
}
