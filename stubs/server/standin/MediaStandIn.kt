package standin

import com.sun.net.httpserver.HttpExchange
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.PI
import kotlin.math.sin

/**
 * Stand-in for the media servers the app plays from, with audio made here.
 * - `/media/live/<name>`: an endless live radio stream, as such servers send it: MP3 frames (here
 *   silent ones) with no length, unpaced, for as long as the player reads.
 * - `/media/podcast/<id>.wav`: a podcast's audio, a tone in 16-bit mono PCM WAV,
 *   [PODCAST_SECONDS] s long, with Content-Length. Each id gets its own pitch.
 */
object MediaStandIn : StandInServer.Area {
    const val SAMPLE_RATE = 8_000
    const val PODCAST_SECONDS = 20

    /** While true, podcast audio is not served (503), as when the server can't be reached. */
    @Volatile
    var offline = false

    /** The live stream requests received, in order, as path and query: `/media/live/live?dist=app-android`. */
    val requests: MutableList<String> = CopyOnWriteArrayList()

    /** The ids of the podcasts whose audio was asked for, in order (a player may ask again). */
    val podcastRequests: MutableList<String> = CopyOnWriteArrayList()

    override fun install(server: StandInServer) {
        server.route("/media/live/") { exchange ->
            requests += exchange.requestURI.toString()
            live(exchange, exchange.requestURI.path.substringAfterLast('/'))
        }
        server.route("/media/podcast/") { exchange ->
            if (offline) return@route exchange.sendResponseHeaders(503, -1)
            val id = exchange.requestURI.path.substringAfterLast('/').removeSuffix(".wav")
            podcastRequests += id
            val pcm = tone(pitch(id), 0, SAMPLE_RATE * PODCAST_SECONDS)
            exchange.reply(200, wavHeader(pcm.size) + pcm, "audio/wav")
        }
    }

    private fun live(exchange: HttpExchange, name: String) {
        exchange.responseHeaders.set("Content-Type", "audio/mpeg")
        exchange.responseHeaders.set("icy-name", name)
        exchange.sendResponseHeaders(200, 0)
        try {
            while (true) exchange.responseBody.write(SILENT_MP3_FRAMES)
        } catch (e: IOException) {
            // the player closed the stream
        }
    }

    /**
     * 25 MPEG-1 Layer III frames, 32 kbit/s, 32 kHz, mono (144 bytes each): a header, then zeroed
     * side information and main data, which decode to silence.
     */
    private val SILENT_MP3_FRAMES = ByteArray(144 * 25).also { frames ->
        for (f in frames.indices step 144) {
            frames[f] = 0xFF.toByte(); frames[f + 1] = 0xFB.toByte(); frames[f + 2] = 0x18; frames[f + 3] = 0xC0.toByte()
        }
    }

    private fun pitch(key: String) = 220 + Math.floorMod(key.hashCode(), 440)

    private fun tone(frequency: Int, from: Int, count: Int): ByteArray {
        val buffer = ByteBuffer.allocate(count * 2).order(ByteOrder.LITTLE_ENDIAN)
        for (i in from until from + count) buffer.putShort((sin(2 * PI * frequency * i / SAMPLE_RATE) * 8000).toInt().toShort())
        return buffer.array()
    }

    /** A RIFF/WAVE header for mono 16-bit PCM; a negative data size is written as 0xFFFFFFFF. */
    private fun wavHeader(dataSize: Int): ByteArray = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN).apply {
        put("RIFF".toByteArray()).putInt(if (dataSize < 0) -1 else 36 + dataSize).put("WAVE".toByteArray())
        put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2)
        putShort(2).putShort(16)
        put("data".toByteArray()).putInt(dataSize)
    }.array()
}
