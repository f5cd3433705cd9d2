/*
 * Runs S2SExtension against a real ExoPlayer that plays a silent 30 s MP3 on the main looper, and
 * records the extension's events through a StandInServer. ExoPlayerBinding answers each
 * PlayerBinding query straight from the player and records every position its callback returns.
 * startPlaying sets everything up, moves the lifecycle owner to STARTED and steps until a play is
 * recorded. stopPlaying moves the owner to CREATED and waits until each play has its stop, then
 * releases the player and the server.
 */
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
class ExoPlayerBinding(context: Context, private val player: ExoPlayer, private val url: String?) : PlayerBinding(context) {
    /** The positions this binding's callback gave. */
    val reported = mutableListOf<Int>()

    override fun getCurrentPosition() = player.currentPosition
    override fun getDuration() = player.duration
    override fun isPlaying() = player.isPlaying
    override fun getVideoURL() = url
    override fun getPlayBackSpeed() = player.playbackParameters.speed
    override fun isLiveStream() = player.isCurrentMediaItemLive
    /**
     * Both buffering and idle count; ready and ended do not.
     */
    override fun isBufferingOrIdle() = player.playbackState == Player.STATE_BUFFERING || player.playbackState == Player.STATE_IDLE
    override fun isPlayerDead() = false
    override fun getCurrentLiveOffsetMs() = player.currentLiveOffset
    /**
     * Each callback truncates the player's Long position to Int and appends it to reported, so a
     * test can tell that a heartbeat's position came through this callback.
     */
    override fun getStreamPositionCallback() = StreamPositionCallback { player.currentPosition.toInt().also { reported += it } }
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

    private lateinit var server: StandInServer
    private lateinit var player: ExoPlayer
    private lateinit var binding: ExoPlayerBinding
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this)
    }

    /**
     * One step is 10 ms of looper time plus 1 ms of real sleep, so looper timers advance in small
     * steps while other threads get a moment to run.
     */
    private fun step() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)).also { Thread.sleep(1) }

    /** A 30 s silent file playing in an ExoPlayer that an S2SExtension follows, its stream named [url] (the file's path if not given). */
    private fun startPlaying(url: (File) -> String? = { it.path }): File {
        S2SStandIn.events.clear()
        // The shadowed codec list and ExoPlayer's cached decoder info are both cleared, so no
        // decoder found in an earlier test carries over.
        ShadowMediaCodecList.reset()
        MediaCodecUtil.clearDecoderInfoCache()
        server = StandInServer()
        val app: Context = ApplicationProvider.getApplicationContext()
        val file = File(app.cacheDir, "silence.mp3").apply { writeBytes(silentMp3(30)) }
        // The main looper is the player's application looper, so the player's callbacks are
        // delivered only when the test idles that looper.
        player = ExoPlayer.Builder(app).setLooper(Looper.getMainLooper()).build()
        player.setMediaItem(MediaItem.fromUri(Uri.fromFile(file)))
        player.prepare()
        player.play()
        val metadata = ContentMetadata(mapOf<String, Any>("c2" to "podcast")).apply { setContentId("program-7") }
        binding = ExoPlayerBinding(app, player, url(file))
        // The extension is bound before the owner reaches STARTED; the wait below then steps until
        // the first play is recorded.
        S2SExtension(S2SConfig(server.url + S2SStandIn.CONFIG, "Rac1Android", false, null), metadata, app)
            .bindPlayer(binding, owner)
        owner.lifecycle.currentState = Lifecycle.State.STARTED
        waitFor { step(); received("play").isNotEmpty() }
        return file
    }

    private fun stopPlaying() {
        owner.lifecycle.currentState = Lifecycle.State.CREATED // the app went to the background
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Waiting for as many stops as plays also covers the speed test, where a second play is
        // sent.
        waitFor { received("stop").size == received("play").size }
        player.release()
        server.stop()
    }

    @Test
    fun boundExoPlayerReportsPlayHeartbeatAndStop() {
        val file = startPlaying()
        repeat(700) { step() } // 7 s more: a heartbeat at 5 s
        stopPlaying()

        // The run must produce exactly these three events, in this order, with nothing else sent.
        assertEquals(listOf("play", "heartbeat", "stop"), S2SStandIn.events.map { it["type"].asString })
        val (play, heartbeat, stop) = S2SStandIn.events
        assertEquals("program-7", play["contentId"].asString)
        assertEquals(file.path, play["streamId"].asString)
        assertEquals("podcast", play["custom"].asJsonObject["c2"].asString)
        assertEquals("1.0", play["options"].asJsonObject["speed"].asString)
        // the player's own position, as its binding's callback gives it
        assertTrue(heartbeat["position"].asInt in binding.reported)
        // The ranges leave slack for step timing: about 5 s for the heartbeat and about 7 s for
        // the stop.
        assertTrue(heartbeat["position"].asLong in 3_000..6_000)
        assertTrue(stop["position"].asLong in 6_000..8_000)
    }

    @Test
    fun aSpeedChangeWithoutAStreamUrlGoesOnUnderTheSameStream() {
        startPlaying { null }
        player.setPlaybackSpeed(1.5f)
        // The speed change makes the extension send a second play, and the loop steps until it is
        // recorded.
        waitFor { step(); received("play").size == 2 }
        stopPlaying()

        val (first, second) = received("play")
        // Without a URL the stream id is still non-empty and stays the same for the new play,
        // which carries the new speed as the string 1.5.
        assertTrue(first["streamId"].asString.isNotEmpty())
        assertEquals(first["streamId"], second["streamId"])
        assertEquals("1.5", second["options"].asJsonObject["speed"].asString)
    }
}
