package com.lordetia.rac

import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.lordetia.audioplayer.player.AudioService
import com.lordetia.rac.data.AppParts
import com.lordetia.rac.domain.MediaManager.Kind
import com.lordetia.rac.domain.MediaManager.PlayerState
import com.lordetia.rac.presentation.ExpandedPlayerActivity
import com.lordetia.rac.presentation.ExpandedPlayerLiveActivity
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.MediaStandIn
import java.time.Duration

/** The expanded players the mini player opens, and the media notification. */
@RunWith(AndroidJUnit4::class)
class PlayersTest {
    @Test
    fun miniPlayerOpensThePodcastPlayerThatSeeksSkipsAndGoesLiveThenTheLivePlayerAndTheNotificationFollows() {
        val podcast = AppParts().podcast("p1001").right!!
        val main = launchApp(autoPlay = false)
        val app = main.application as RacApp
        val media = app.mediaManager
        fun notified() = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(AudioService.NOTIFICATION_ID)
            ?.extras?.getCharSequence(Notification.EXTRA_TITLE)?.toString()
        media.playFromPodcast(podcast)
        // paused from the mini player
        idleUntil { media.currentState.value is PlayerState.Playing }
        main.findViewById<View>(R.id.global_play).performClick()
        idleUntil { media.currentState.value == PlayerState.Paused && notified() == podcast.audio.title }

        main.findViewById<View>(R.id.bottomPlayer).performClick()
        val player = opened<ExpandedPlayerActivity>()
        // past the screen's own fill of the labels, 500 ms after it opens, which would overwrite a held bar's
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        fun text(id: Int) = player.findViewById<TextView>(id).text.toString()
        assertEquals(podcast.audio.title, text(R.id.title))
        // the seek bar dragged to 95 % of the 20 s podcast: 19 s played, 1 s left
        val bar = player.findViewById<SeekBar>(R.id.player_seekBar)
        bar.progress = 95
        shadowOf(bar).onSeekBarChangeListener.run { onProgressChanged(bar, 95, true); onStopTrackingTouch(bar) }
        idleUntil { media.lastPosition == 19_000L && text(R.id.position) == "00:19" && text(R.id.duration) == "00:01" }
        player.findViewById<View>(R.id.rewind).performClick()
        idleUntil { media.lastPosition == 4_000L && text(R.id.position) == "00:04" && text(R.id.duration) == "00:16" }
        // held at 50 % while the position keeps coming: the labels stay on where it would go
        bar.progress = 50
        shadowOf(bar).onSeekBarChangeListener.onProgressChanged(bar, 50, true)
        val held = System.currentTimeMillis() + 1500
        idleUntil { System.currentTimeMillis() > held }
        assertEquals("00:10" to "00:10", text(R.id.position) to text(R.id.duration))
        shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
        idleUntil { media.lastPosition == 10_000L }
        // 30 s forward stops at the end (the player holds a millisecond short of it)
        player.findViewById<View>(R.id.forward).performClick()
        idleUntil { media.lastPosition == 19_999L && text(R.id.duration) == "00:00" }

        MediaStandIn.requests.clear()
        player.findViewById<View>(R.id.main_stream_play).performClick()
        val live = opened<ExpandedPlayerLiveActivity>()
        idleUntil { MediaStandIn.requests.isNotEmpty() && media.currentState.value is PlayerState.Playing && media.live }
        idleUntil { (media.currentPlaybackKind.value as? Kind.Live)?.program?.title.let { it != null && it == live.findViewById<TextView>(R.id.title).text.toString() } }
        // the notification follows to the live stream's own title (the stand-in's stream names none)
        idleUntil { notified() == media.currentTitle.value }
        main.findViewById<View>(R.id.bottomPlayer).performClick()
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val kinds = media.currentPlaybackKind as MutableStateFlow
        val watching = kinds.subscriptionCount.value
        val again = Robolectric.buildActivity(ExpandedPlayerLiveActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        media.stop()
        idleUntil { media.currentState.value == PlayerState.None }

        // the controls give their button back when buffering ends in an error
        val state = media.currentState as MutableStateFlow
        val controls = again.get().findViewById<View>(R.id.controls)
        state.value = PlayerState.Buffering(0)
        idleUntil { controls.findViewById<View>(R.id.progress).visibility == View.VISIBLE }
        state.value = PlayerState.Error("")
        idleUntil { controls.findViewById<View>(R.id.play_pause).visibility == View.VISIBLE && controls.findViewById<View>(R.id.progress).visibility != View.VISIBLE }

        // the closed player's controls and toolbar no longer follow the playback
        assertTrue(kinds.subscriptionCount.value > watching)
        again.pause().stop().destroy()
        idleUntil { kinds.subscriptionCount.value == watching }
    }
}
