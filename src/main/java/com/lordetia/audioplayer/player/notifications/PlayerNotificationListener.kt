/*
 * Ties the audio service's foreground state to the player notification. An ongoing notification
 * promotes the service to foreground, and cancelling the notification demotes the service, removes
 * the notification and stops the service. The foreground flag makes promotion happen once and lets
 * demotion happen only after a successful promotion.
 */
package com.lordetia.audioplayer.player.notifications

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.os.Build
import androidx.core.content.ContextCompat
import com.lordetia.audioplayer.player.AudioService
import com.lordetia.audioplayer.player.HotFixPlayerNotificationManager
import timber.log.Timber

class PlayerNotificationListener(
    private val audioService: AudioService,
) : HotFixPlayerNotificationManager.NotificationListener {

    /**
     * This is set only after startForeground succeeds, so a failed attempt leaves it false and the
     * next ongoing post tries again.
     */
    private var foreground = false

    override fun onNotificationPosted(notificationId: Int, notification: Notification, ongoing: Boolean) {
        super.onNotificationPosted(notificationId, notification, ongoing)
        // Non-ongoing posts and repeat posts while already in foreground leave the service
        // untouched.
        if (ongoing && !foreground) {
            try {
                // The service is started as a foreground service before startForeground is given
                // the posted notification. An exception from either call is logged and swallowed.
                ContextCompat.startForegroundService(
                    audioService.applicationContext,
                    Intent(
                        audioService.applicationContext,
                        AudioService::class.java
                    )
                )
                audioService.startForeground(notificationId, notification)
                foreground = true

                Timber.d("Notification with id $notificationId posted. Audio ongoing. Started foreground service (may already be started) with id $audioService")
            } catch (e: Exception) {
                Timber.e("Exception while startForeground: $e")
            }
        }
    }

    override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
        super.onNotificationCancelled(notificationId, dismissedByUser)
        Timber.d("Notification with id $notificationId cancelled")
        if (foreground) {
            // API 33 and newer use the int-flag overload. Older versions use the deprecated
            // boolean form, and both remove the notification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                audioService.stopForeground(Service.STOP_FOREGROUND_REMOVE)
            } else {
                @Suppress("DEPRECATION")
                audioService.stopForeground(true)
            }
            foreground = false
            // The service stops itself only when it had been promoted, and only after leaving
            // foreground.
            audioService.stopSelf()
        }
    }
}
