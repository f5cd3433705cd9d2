/*
 * Runs audio playback as a media browser service that owns a MediaSessionCompat and a
 * PlayerManager. onCreate builds the session first and passes it, with the injected media source
 * factory and analytics, into PlayerManager. Start intents may carry a URL to play or a stop flag,
 * which are handed to PlayerManager. onDestroy releases the session and player, then reports the
 * shutdown through the injected callback.
 */
package com.lordetia.audioplayer.player

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.media.MediaBrowserServiceCompat

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.firebase.analytics.FirebaseAnalytics
import com.lordetia.audioplayer.NotificationManager
import com.lordetia.audioplayer.ServiceDestroyedCallback
import com.lordetia.audioplayer.player.notifications.PlayerNotificationListener
import com.inqbarna.rac.core.NetworkMonitor

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import timber.log.Timber

/*
    Service that handles playing audio.
 */
@AndroidEntryPoint
class AudioService : Hilt_AudioService()
{

    /**
     * Created in onCreate, so onStartCommand and onDestroy must not run before it.
     */
    private lateinit var playerManager : PlayerManager
    /**
     * Built at construction with this service as its context.
     */
    private val notificationListener = PlayerNotificationListener(this)

    @Inject
    lateinit var cache: Cache

    @Inject lateinit var analytics : FirebaseAnalytics

    @Inject
    lateinit var networkMonitor : NetworkMonitor

    @Inject
    lateinit var defaultMediaSourceFactory: DefaultMediaSourceFactory

    @Inject
    lateinit var notificationManager : NotificationManager

    @Inject
    lateinit var serviceDestroyedCallback: ServiceDestroyedCallback

    private lateinit var mediaSession : MediaSessionCompat

    companion object
    {
        const val NOTIFICATION_ID = 2

        const val STOP = "stop"
        const val MEDIA_URL = "media_url"

        // Root id offered to every browsing client; its child list is always empty.
        const val MY_EMPTY_MEDIA_ROOT_ID = "25"

        //Check if service is in foreground
        fun <T> Context.isServiceForegrounded(service: Class<T>): Boolean {
            val manager = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
            for (runningServiceInfo in manager.getRunningServices(Int.MAX_VALUE) ?: return false) {
                if (runningServiceInfo.service.className == service.name) {
                    return runningServiceInfo.foreground
                }
            }
            return false
        }
    }

    /**
     * The media session must exist before PlayerManager, which receives it.
     */
    override fun onCreate() {
        super.onCreate()
        Timber.d("AudioService created")

        mediaSession = createMediaSession()

        playerManager = PlayerManager(
            applicationContext,
            defaultMediaSourceFactory,
            mediaSession,
            analytics,
            networkMonitor,
            notificationListener
        )

        //Service has to call the notificationManager to make sure it is initiated
        notificationManager

    }


    /**
     * The system can pass a null intent when it restarts the service, so extras are read only when
     * present.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Timber.d("onStartCommand in AudioService")
        if(intent!=null)
        {
            onExtras(intent)
        }
        return super.onStartCommand(intent, flags, startId)
    }

    private fun createMediaSession() : MediaSessionCompat
    {
        val mediaSession = MediaSessionCompat(this,"MediaSession")
        val stateBuilder = PlaybackStateCompat.Builder()
            .setActions(
                PlaybackStateCompat.ACTION_PLAY or
                        PlaybackStateCompat.ACTION_PLAY_PAUSE or
                        PlaybackStateCompat.ACTION_PLAY_FROM_URI or
                        PlaybackStateCompat.ACTION_STOP
            )

        mediaSession.setPlaybackState(stateBuilder.build())

        // Publishing the token lets media browser clients connect to this session.
        sessionToken = mediaSession.sessionToken
        return mediaSession
    }

    /**
     * Both extras are checked independently, so an intent with a URL and the stop flag prepares
     * playback and then stops it.
     */
    private fun onExtras(intent: Intent)
    {
        //If service is started with either stop or url we will follow these instructions
        val url = intent.getParcelableExtra<Uri>(MEDIA_URL)
        if (url != null) {
            Timber.d("AudioService started with media url, preparing player")
            playerManager.preparePlayer(listOf(MediaItem.fromUri(url)), true, true)
        }
        if (intent.getBooleanExtra(STOP,false)) {
            playerManager.stop()
            Timber.d("AudioService started with stop flag, stopping audio.")
        }
    }

    /**
     * The session and player are released before the callback is told the service is gone.
     */
    override fun onDestroy()
    {
        super.onDestroy()
        Timber.d("Destroying service: ${isServiceForegrounded(AudioService::class.java)}")
        mediaSession.release()
        playerManager.release()
        serviceDestroyedCallback.onServiceDestroyed()
        Timber.d("AudioService $this destroyed")
    }

    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): BrowserRoot {
        return BrowserRoot(MY_EMPTY_MEDIA_ROOT_ID, null)
    }

    /**
     * Answers only the root id, with an empty result, since this service exposes no browsable
     * items.
     */
    override fun onLoadChildren(parentId: String, result: Result<MutableList<MediaBrowserCompat.MediaItem>>) {
        if (MY_EMPTY_MEDIA_ROOT_ID == parentId) {
            result.sendResult(null)
        }
    }
}
