/*
 * Supplies the player notification's content from the player's current media metadata: a subtitle
 * as body text, a title that is never null, and a tap intent that opens the app. It never supplies
 * a large icon, either directly or through the callback. Each method reads only the player passed
 * in and the stored context.
 */
package com.lordetia.audioplayer.player.notifications

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.util.Util
import com.lordetia.audioplayer.NotificationManager
import com.lordetia.audioplayer.player.HotFixPlayerNotificationManager

class MediaDescriptorAdapter(private val context: Context) :
    HotFixPlayerNotificationManager.MediaDescriptionAdapter {

    @SuppressLint("UnspecifiedImmutableFlag")
    override fun createCurrentContentIntent(player: Player): PendingIntent? {

            // From API 23 the intent is also marked immutable. FLAG_UPDATE_CURRENT with the fixed
            // request code 0 reuses one PendingIntent and refreshes its extras on each call.
            val flags =
                if (Util.SDK_INT >= Build.VERSION_CODES.M)
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                else PendingIntent.FLAG_UPDATE_CURRENT

            return PendingIntent.getActivity(
                context, 0,
                NotificationManager.getAppIntent(context),
                flags
            )

    }

    override fun getCurrentContentText(player: Player): CharSequence? = player.mediaMetadata.subtitle

    /**
     * The return type is non-null, so a missing title becomes an empty string rather than null.
     */
    override fun getCurrentContentTitle(player: Player): CharSequence = player.mediaMetadata.title ?: ""

    override fun getCurrentLargeIcon(
        player: Player,
        callback: HotFixPlayerNotificationManager.BitmapCallback
    ): Bitmap? = null
}
