/*
 * Runs the app's downloads as an ExoPlayer foreground download service, posting its progress
 * notification under id 3. The service gets the singleton DownloadManager from Hilt and a
 * WorkManager-backed scheduler that restarts pending downloads once their requirements are met.
 * Callers only use startDownload, which turns a URL into a DownloadRequest and hands it to the
 * service by intent.
 */
package com.lordetia.audioplayer.cache

import android.app.Notification
import android.content.Context
import android.net.Uri

import com.google.android.exoplayer2.ext.workmanager.WorkManagerScheduler
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.scheduler.Scheduler
import com.google.android.exoplayer2.ui.DownloadNotificationHelper
import com.lordetia.audioplayer.NotificationManager
import com.lordetia.audioplayer.R

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import timber.log.Timber

/**
 * The generated Hilt base receives NOTIFICATION_ID, so the foreground notification always uses id
 * 3, separate from the player's id 2.
 */
@AndroidEntryPoint
class AudioDownloadService : Hilt_AudioDownloadService(NOTIFICATION_ID)
{
    /**
     * Hilt injects this in onCreate before the DownloadService base asks getDownloadManager for
     * it.
     */
    @Inject
    lateinit var dManager : DownloadManager

    override fun getDownloadManager(): DownloadManager {
        return dManager
    }

    /**
     * WORK_NAME names the WorkManager job, so each scheduler created here refers to the same work.
     */
    override fun getScheduler(): Scheduler? {
        return WorkManagerScheduler(applicationContext, WORK_NAME)
    }

    /**
     * Rebuilt on each progress update from the current downloads; notMetRequirements is passed
     * through so the helper can reflect unmet conditions.
     */
    override fun getForegroundNotification(
        downloads: MutableList<Download>,
        notMetRequirements: Int
    ): Notification {
        return DownloadNotificationHelper(applicationContext, NotificationManager.DOWNLOAD_CHANNEL_ID).buildProgressNotification(applicationContext,
            R.drawable.ic_baseline_cloud_download_24,null, "Descarregant programes...", downloads, notMetRequirements)
    }

    companion object {
        const val NOTIFICATION_ID  =3
        const val WORK_NAME = "download_work"

        /**
         * Any exception from parsing or sending is logged and swallowed, so a bad URL never
         * crashes the caller.
         */
        fun startDownload(context: Context, url: String) {
            try {
                Timber.tag("DownloadPodcast").d("Enqueuing download: $url")

                val uri = Uri.parse(url)

                // The URL doubles as the download id, so enqueueing the same URL again updates
                // that download instead of adding another.
                // Cached under the URL without its query, the key that playback reads (MediaModule).
                val builder = DownloadRequest.Builder(url, uri).setCustomCacheKey(uri.buildUpon().clearQuery().toString())
                val request = builder.build()
                // The false argument asks that the service not be started in the foreground.
                sendAddDownload(context, AudioDownloadService::class.java, request, false)
            }
            catch (e: Exception)
            {
                Timber.e(e, "Couldn't start download")
            }

        }
    }
}
