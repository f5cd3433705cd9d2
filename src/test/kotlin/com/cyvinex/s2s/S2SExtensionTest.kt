package com.cyvinex.s2s

import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cyvinex.s2s.s2sExtension.ContentMetadata
import com.cyvinex.s2s.s2sExtension.PlayerBinding
import com.cyvinex.s2s.s2sExtension.S2SExtension
import com.cyvinex.s2s.s2sagent.S2SConfig
import com.cyvinex.s2s.s2sagent.StreamPositionCallback
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaCodecList
import standin.S2SStandIn
import standin.StandInServer

/** What an app hands S2SExtension for its ExoPlayer. */
class ExoPlayerBinding(context: Context, private val player: ExoPlayer, private val url: String) : PlayerBinding(context) {
    override fun getCurrentPosition() = player.currentPosition
    override fun getDuration() = player.duration
    override fun isPlaying() = player.isPlaying
    override fun getVideoURL() = url
    override fun getPlayBackSpeed() = player.playbackParameters.speed
    override fun isLiveStream() = player.isCurrentMediaItemLive
    override fun isBufferingOrIdle() = player.playbackState == Player.STATE_BUFFERING || player.playbackState == Player.STATE_IDLE
    override fun isPlayerDead() = false
    override fun getCurrentLiveOffsetMs() = player.currentLiveOffset
    override fun getStreamPositionCallback() = StreamPositionCallback { player.currentPosition.toInt() }
    override fun isPlayingAd() = player.isPlayingAd
    override fun activateAdSupport() {}
}

@RunWith(AndroidJUnit4::class)
class S2SExtensionTest {
    // Silent MPEG-1 layer III frames (32 kbit/s, 32 kHz, mono: 144 bytes, 36 ms each). With the
    // host's mp3 decoder taken away the player plays them on its own clock, in step with the idled
    // main looper.
    private fun silentMp3(seconds: Int) = ByteArray(seconds * 1000 / 36 * 144).also { frames ->
        for (i in frames.indices step 144) byteArrayOf(-1, -5, 0x18, -64).copyInto(frames, i)
    }

    @Test
    fun boundExoPlayerReportsPlayHeartbeatAndStop() {
        S2SStandIn.events.clear()
        ShadowMediaCodecList.reset()
        MediaCodecUtil.clearDecoderInfoCache()
        val server = StandInServer()
        val app: Context = ApplicationProvider.getApplicationContext()
        val file = File(app.cacheDir, "silence.mp3").apply { writeBytes(silentMp3(30)) }
        val player = ExoPlayer.Builder(app).setLooper(Looper.getMainLooper()).build()
        player.setMediaItem(MediaItem.fromUri(Uri.fromFile(file)))
        player.prepare()
        player.play()
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this)
        }
        val metadata = ContentMetadata(mapOf<String, Any>("c2" to "podcast")).apply { setContentId("program-7") }
        S2SExtension(S2SConfig(server.url + S2SStandIn.CONFIG, "Rac1Android", false, null), metadata, app)
            .bindPlayer(ExoPlayerBinding(app, player, file.path), owner)
        owner.lifecycle.currentState = Lifecycle.State.STARTED
        fun step() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)).also { Thread.sleep(1) }
        waitFor { step(); received("play").isNotEmpty() }
        repeat(700) { step() } // 7 s more: a heartbeat at 5 s
        owner.lifecycle.currentState = Lifecycle.State.CREATED // the app went to the background
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitFor { received("stop").isNotEmpty() }
        player.release()
        server.stop()

        assertEquals(listOf("play", "heartbeat", "stop"), S2SStandIn.events.map { it["type"].asString })
        val (play, heartbeat, stop) = S2SStandIn.events
        assertEquals("program-7", play["contentId"].asString)
        assertEquals(file.path, play["streamId"].asString)
        assertEquals("podcast", play["custom"].asJsonObject["c2"].asString)
        assertEquals("1.0", play["options"].asJsonObject["speed"].asString)
        assertTrue(heartbeat["position"].asLong in 3_000..6_000)
        assertTrue(stop["position"].asLong in 6_000..8_000)
    }
}
