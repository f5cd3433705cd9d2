/*
 * Creates the app's streaming and download notification channels as soon as an instance is built.
 * It also supplies an intent that opens the main activity from a notification. On Android O and
 * later, init fetches the system notification service and registers each channel that
 * createChannels returns. Both channel IDs are public constants that notification builders can
 * refer to.
 */
package com.lordetia.audioplayer

import android.app.NotificationChannel
import android.content.Context
import android.content.Intent
import android.os.Build
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class NotificationManager @Inject constructor(@ApplicationContext val context: Context) {
    companion object {
        const val STREAMING_CHANNEL_ID = "115"
        const val DOWNLOAD_CHANNEL_ID = "116"

        fun getAppIntent(context: Context): Intent {
            val notificationIntent = Intent()
            // The activity is named by a string, so renaming that class is not caught at compile
            // time.
            notificationIntent.setClassName(context, "com.lordetia.rac.MainActivity")
            // The intent may be started from outside an activity, so NEW_TASK is needed;
            // CLEAR_TASK also clears the task's existing activities first.
            notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            return notificationIntent
        }
    }

    init {
        createNotificationChannel()
    }

    private fun createNotificationChannel() {
        // Notification channels exist only from API 26, so older devices skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager

            // Re-registering an existing channel ID on each construction is allowed; only its name
            // and description are updated.
            for (channel in createChannels()) {
                notificationManager.createNotificationChannel(channel)
            }
        }
    }

    private fun createChannels(): List<NotificationChannel> {
        val streamingName = context.getString(R.string.streaming_channel_name)
        val streamingDescription = context.getString(R.string.streaming_channel_description)
        val streamingChannel =
            NotificationChannel(STREAMING_CHANNEL_ID, streamingName, android.app.NotificationManager.IMPORTANCE_DEFAULT)
                .apply {
                    description = streamingDescription
                    // A null sound keeps the channel silent while its importance stays at the
                    // default.
                    setSound(null, null)
                }

        val downloadName = context.getString(R.string.download_channel_name)
        val downloadDescription = context.getString(R.string.download_channel_description)
        val downloadChannel =
            NotificationChannel(DOWNLOAD_CHANNEL_ID, downloadName, android.app.NotificationManager.IMPORTANCE_DEFAULT)
                .apply {
                    description = downloadDescription
                    setSound(null, null)
                }

        return listOf(streamingChannel, downloadChannel)
    }
}
