package com.lordetia.audioplayer.player

import android.content.Context
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.comscore.Analytics
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.lordetia.audioplayer.R
import com.lordetia.audioplayer.player.notifications.MediaDescriptorAdapter
import com.lordetia.audioplayer.player.notifications.PlayerNotificationListener
import com.inqbarna.rac.core.NetworkMonitor
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import timber.log.Timber

internal class PlayerManager(
    applicationContext: Context,
    private val defaultMediaSourceFactory: DefaultMediaSourceFactory,
    mediaSession: MediaSessionCompat,
    analytics: FirebaseAnalytics,
    networkMonitor: NetworkMonitor,
    private val notificationListener: PlayerNotificationListener,
) {

    private val mediaDescriptionAdapter = MediaDescriptorAdapter(applicationContext)
    private val mediaSessionConnector: MediaSessionConnector
    private val mediaMetadataProvider: MediaMetadataProvider
    private val playerNotificationManager: HotFixPlayerNotificationManager
    private val playbackPreparer: PlaybackPreparer
    /**
     * The index stays INDEX_UNSET until a player reports an active item.
     */
    private var currentItemIndex: Int = C.INDEX_UNSET
    private var isPodcast: Boolean = false
    private var isTvSync: Boolean = false
    private var mediaItemsQueue: List<MediaItem>
    private var castLiveMediaItemsQueue: List<MediaItem>

    private lateinit var currentPlayer: Player
    /**
     * ExoPlayer instance.
     */
    internal val player: ExoPlayer
    /**
     * CastPlayer instance.
     */
    internal var castPlayer: CastPlayer? = null
    /**
     * Listener for player state changes.
     */
    internal val playerListener: Player.Listener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            updateCurrentItemIndex()
        }

        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
        ) {
            updateCurrentItemIndex()
        }

        override fun onTimelineChanged(timeline: Timeline, reason: Int) {
            updateCurrentItemIndex()
        }

        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            Timber.e("Playback error: %d %s", error.errorCode, error.message)
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            super.onIsPlayingChanged(isPlaying)

            if (isPlaying) {
                // Analytics is told the UX is active only while audio is actually playing.
                Analytics.notifyUxActive()
            } else {
                Analytics.notifyUxInactive()
            }
        }
    }

    init {
        // Player notification
        mediaSessionConnector = MediaSessionConnector(mediaSession)
        mediaMetadataProvider = MediaMetadataProvider(mediaSession.controller)
        playerNotificationManager = createPlayerNotificationManager(
            applicationContext, mediaDescriptionAdapter, notificationListener
        )
        playbackPreparer = PlaybackPreparer(this)

        // ExoPlayer
        player = createDefaultPlayer(
            applicationContext,
            mediaSessionConnector,
            analytics,
            networkMonitor,
            defaultMediaSourceFactory)

        // Queue
        mediaItemsQueue = listOf()
        castLiveMediaItemsQueue = listOf()

        // CastPlayer
        createCastPlayer(applicationContext) {
            castPlayer = it
            if (it != null) {
                it.setSessionAvailabilityListener(object : SessionAvailabilityListener {
                    override fun onCastSessionAvailable() {
                        setCurrentPlayer(it)
                    }

                    override fun onCastSessionUnavailable() {
                        setCurrentPlayer(player)
                    }
                })
            }

            // This runs on the main dispatcher and reads castPlayer when it runs, so nothing is
            // added if it is null then.
            MainScope().launch {
                castPlayer?.addListener(playerListener)
            }
        }

        // Session connector.
        mediaSessionConnector.setPlaybackPreparer(playbackPreparer)
        mediaSessionConnector.setMediaMetadataProvider(mediaMetadataProvider)
        mediaSessionConnector.setEnabledPlaybackActions(MediaSessionConnector.DEFAULT_PLAYBACK_ACTIONS)

        // Notifications
        playerNotificationManager.apply {
            setColor(applicationContext.getColor(R.color.rac1_red))
            setUsePlayPauseActions(true)
            setMediaSessionToken(mediaSession.sessionToken)
            // Previous and next are hidden from the expanded notification but still shown in the
            // compact view.
            setUsePreviousAction(false)
            setUsePreviousActionInCompactView(true)
            setUseNextAction(false)
            setUseNextActionInCompactView(true)
        }

        // Player/CastPlayer.
        player.addListener(playerListener)
        // A cast session that already exists at startup is used right away instead of the local
        // player.
        val initialPlayer = if (castPlayer?.isCastSessionAvailable == true && castPlayer != null) {
            castPlayer!!
        } else {
            player
        }
        setCurrentPlayer(initialPlayer)
    }

    /**
     * Prepare the player, set the playlist and set it to auto play when ready.
     *
     * @param mediaItemList List of media items to fill the queue.
     * @param fromAlarm Flag to indicate if the call was triggered from an alarm, to use the alarm audio attributes.
     * @param isLive Flag to indicate if the media items are a live stream.
     * @param castLiveMediaItem Media item to play on the CastPlayer for live streams.
     */
    fun preparePlayer(
        mediaItemList: List<MediaItem>,
        fromAlarm: Boolean = false,
        isLive: Boolean,
        castLiveMediaItem: MediaItem? = null
    ): Boolean {
        // Any exception is logged and reported as false instead of being thrown to the caller.
        return try {
            playerNotificationManager.apply {
                // Live streams show stop instead of play/pause and hide rewind and fast forward.
                setUsePlayPauseActions(!isLive)
                setUseStopAction(isLive)
                setUseRewindAction(!isLive)
                setUseFastForwardAction(!isLive)
            }

            // Set queue.
            mediaItemsQueue = mediaItemList.toList()
            castLiveMediaItemsQueue = if (castLiveMediaItem != null) {
                listOf(castLiveMediaItem)
            } else {
                emptyList()
            }

            // Use the alarm audio attributes when triggered from an alarm, the default ones otherwise.
            if (fromAlarm) {
                // Attributes are only replaced when they differ. Audio focus handling is passed as
                // false.
                if (player.audioAttributes != alarmAudioAttributes) {
                    player.setAudioAttributes(
                        alarmAudioAttributes,
                        false
                    )
                }
            } else if (player.audioAttributes != defaultAudioAttributes) {
                player.setAudioAttributes(
                    defaultAudioAttributes,
                    false
                )
            }

            // Update available actions when the player is on live status.
            mediaSessionConnector.setEnabledPlaybackActions(
                when (isLive) {
                    // While live, the session exposes only stop and play, and speed changes are
                    // not offered.
                    true ->
                        PlaybackStateCompat.ACTION_STOP or PlaybackStateCompat.ACTION_PLAY
                    false ->
                        MediaSessionConnector.DEFAULT_PLAYBACK_ACTIONS or PlaybackStateCompat.ACTION_SET_PLAYBACK_SPEED
                }
            )

            currentPlayer.apply {
                // Reset speed to normal when playing live.
                if (isLive) {
                    // Live streams always play at normal speed, whatever the previous content
                    // used.
                    playbackParameters = playbackParameters.withSpeed(1f)
                }

                // The index is not set when adding the media items when playing live streams.
                if (isLive) {
                    // Do not set the queue to CastPlayer when the user is playing a TVSync event.
                    if (this is CastPlayer && !isTvSync) {
                        setMediaItems(castLiveMediaItemsQueue, true)
                    } else {
                        setMediaItems(mediaItemsQueue, true)
                    }
                } else {
                    // Non-live queues always start at the first item, at position 0.
                    setMediaItems(mediaItemsQueue, 0, 0L)
                }

                playWhenReady = true
                prepare()
            }

            true
        } catch (e: Exception) {
            Timber.e(e)
            false
        }
    }

    /**
     * @param enabled Flag to indicate if the queue holds podcast items.
     */
    fun setIsPodcast(enabled: Boolean) {
        isPodcast = enabled
    }

    /**
     * @param enabled Flag to indicate if the user is playing a TVSync event.
     */
    fun setIsTvSync(enabled: Boolean) {
        isTvSync = enabled
    }

    /**
     * General method to stop whatever player is active.
     */
    fun stop() {
        currentPlayer.stop()
    }

    /**
     * Handle correct release of player resources, including detaching listeners.
     */
    fun release() {
        // The notification and the session let go of the player first, so the notification goes.
        playerNotificationManager.setPlayer(null)
        mediaSessionConnector.setPlayer(null)
        player.let {
            // The wake mode is cleared before release so the player no longer asks to keep the
            // device awake.
            it.setWakeMode(C.WAKE_MODE_NONE)
            it.release()
        }

        castPlayer?.apply {
            // The listener is detached first so a late session change cannot switch to a released
            // player.
            setSessionAvailabilityListener(null)
            removeListener(playerListener)
            release()
        }

        Timber.d("Released player")
    }

    fun selectQueueItem(itemId: String) {
        // An unknown id selects the first item instead of failing.
        setCurrentItem(
            mediaItemsQueue.indexOfFirst { it.mediaId == itemId }
                .let {
                    // Fall back to the first item if itemId could not be found
                    if (it < 0) {
                        0
                    } else {
                        it
                    }
                }
        )
    }

    /**
     * On cast state changes, the other player (either ExoPlayer or CastPlayer) is passed as
     * parameter to execute the switch.
     */
    internal fun setCurrentPlayer(currentPlayer: Player) {
        // Same player was set, do nothing.
        if (this::currentPlayer.isInitialized && this.currentPlayer === currentPlayer) return

        // Save previous state.
        val previousPlayer = if (this::currentPlayer.isInitialized) this.currentPlayer else null
        // Everything needed for the handover is read from the previous player before it is stopped
        // and cleared below, since stop and clearMediaItems reset its position and queue.
        val playbackParameters = previousPlayer?.playbackParameters
        var currentPositionMs = C.TIME_UNSET
        var currentIndex = C.INDEX_UNSET
        var playWhenReady = false
        previousPlayer?.let {
            // An ended player hands over nothing: the index and position stay unset and playback
            // does not resume on the new player.
            if (it.playbackState != Player.STATE_ENDED) {
                currentPositionMs = it.currentPosition
                playWhenReady = it.playWhenReady
                currentIndex = it.currentMediaItemIndex
                // Only keep the position if the item is the one saved as current.
                if (currentIndex != currentItemIndex) {
                    currentPositionMs = C.TIME_UNSET
                    currentIndex = currentItemIndex
                }
            }

            // Reset previous player.
            it.stop()
            it.clearMediaItems()
        }

        // Set up new player.
        this.currentPlayer = currentPlayer
        // Speed and pitch carry over to the new player, so a podcast at 1.5x stays at 1.5x after
        // switching to or from cast.
        playbackParameters?.let { currentPlayer.playbackParameters = it }
        playerNotificationManager.setPlayer(currentPlayer)
        mediaSessionConnector.setPlayer(currentPlayer)
        // Check if the player is being used to play a podcast or a live stream.
        if (isPodcast) {
            // Prepare the player using the parameters saved
            currentPlayer.apply {
                // Podcasts resume at the saved item and position. Live content below always resets
                // its position because the stream has no meaningful offset to restore.
                setMediaItems(mediaItemsQueue, currentIndex, currentPositionMs)
                this.playWhenReady = playWhenReady
            }
        } else {
            currentPlayer.apply {

                // Do not set the queue to CastPlayer when the user is playing a TVSync event.
                if (this is CastPlayer && !isTvSync) {
                    setMediaItems(castLiveMediaItemsQueue, true)
                } else {
                    setMediaItems(mediaItemsQueue, true)
                }

                this.playWhenReady = playWhenReady
            }
        }

        currentPlayer.prepare()
    }

    private fun setCurrentItem(itemIndex: Int) {
        // The index is saved before seeking, so the listener callbacks triggered by the seek see
        // an unchanged index and do not send a second event.
        maybeSetCurrentItemAndNotify(itemIndex)
        currentPlayer.apply {
            // Check the timeline size before setting a media items queue.
            if (currentTimeline.windowCount != mediaItemsQueue.size) {
                // The timeline doesn't match the queue. Re-prepare the whole queue.
                setMediaItems(mediaItemsQueue, itemIndex, C.TIME_UNSET)
            } else {
                // The media items are added already, we just have to seek to that position.
                seekTo(itemIndex, C.TIME_UNSET)
            }
            playWhenReady = true
        }
    }

    /**
     * Save the current item index and, for podcasts, notify the session about the new item.
     */
    private fun maybeSetCurrentItemAndNotify(currentItemIndex: Int) {
        // The event is sent only when the index actually changes, so repeated listener callbacks
        // for the same item do not resend podcast info.
        if (this.currentItemIndex != currentItemIndex) {
            this.currentItemIndex = currentItemIndex
            val currentMediaItem = if (currentItemIndex != C.INDEX_UNSET) {
                // An index outside the queue yields no item. The index is still saved, but no
                // event is sent.
                mediaItemsQueue.getOrNull(currentItemIndex)
            } else {
                null
            }

            if (isPodcast && currentMediaItem != null) {
                mediaSessionConnector.mediaSession.sendSessionEvent(
                    "podcastInfoChanged",
                    currentMediaItem.toBundle()
                )
            }
        }
    }

    private fun updateCurrentItemIndex() {
        val currentPlayer = this.currentPlayer
        val playbackState = currentPlayer.playbackState
        maybeSetCurrentItemAndNotify(
            if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
                currentPlayer.currentMediaItemIndex
            } else {
                C.INDEX_UNSET
            }
        )
    }
}
