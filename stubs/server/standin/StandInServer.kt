package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.Executors

/**
 * Stand-in for the app's outside servers, which can't be reached from here: one local HTTP program
 * that each area (audience measurement, the app's API, its media) installs its routes on.
 * Tests and the app launcher start it in-process and point the app's settings at [url];
 * `main` runs it alone.
 */
class StandInServer(port: Int = 0) {
    interface Area {
        fun install(server: StandInServer)
    }

    val http: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    val url: String get() = "http://127.0.0.1:${http.address.port}"

    init {
        http.executor = Executors.newCachedThreadPool()
        AREAS.forEach { it.install(this) }
        http.start()
    }

    fun route(path: String, handler: (HttpExchange) -> Unit) {
        http.createContext(path) { exchange ->
            try {
                handler(exchange)
            } catch (e: Exception) {
                e.printStackTrace()
                runCatching { exchange.sendResponseHeaders(500, -1) }
            } finally {
                exchange.close()
            }
        }
    }

    fun stop() = http.stop(0)

    companion object {
        /** The areas this program serves. */
        val AREAS: List<Area> = listOf(ApiStandIn, MediaStandIn, S2SStandIn)

        /** A data file this program holds (stubs/server/data). */
        fun data(name: String): String =
            StandInServer::class.java.getResource("/standin/$name")!!.readText()

        @JvmStatic
        fun main(args: Array<String>) {
            val server = StandInServer(args.firstOrNull()?.toInt() ?: 0)
            println("stand-in server: ${server.url}")
        }
    }
}

fun HttpExchange.reply(code: Int, body: ByteArray, contentType: String) {
    responseHeaders.set("Content-Type", contentType)
    sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
    if (body.isNotEmpty()) responseBody.write(body)
}

fun HttpExchange.replyJson(json: String, code: Int = 200) = reply(code, json.toByteArray(), "application/json; charset=utf-8")
