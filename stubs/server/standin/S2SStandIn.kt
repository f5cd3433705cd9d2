package standin

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Stand-in for the audience measurement servers (com.cyvinex.s2s): it serves the agent's config,
 * which names this server's own user id and event endpoints, gives user ids, and checks and
 * records the events. A user id request with consent and the device's id gets that device's
 * lasting user id; one without gets a new id each time. Events of an unknown user, or that lack
 * what their type needs, are refused (400) and nothing of their batch is recorded.
 */
object S2SStandIn : StandInServer.Area {
    const val CONFIG = "/s2s/s2s-android.json"

    /** The user id requests received, in order. */
    val idRequests = CopyOnWriteArrayList<JsonObject>()

    /** The events accepted, in order. */
    val events = CopyOnWriteArrayList<JsonObject>()

    private val userIds = ConcurrentHashMap<String, String>()
    private val issued = ConcurrentHashMap.newKeySet<String>()
    private val presentations = ConcurrentHashMap.newKeySet<String>()
    private val streamTypes = setOf("play", "stop", "heartbeat", "volume")

    override fun install(server: StandInServer) {
        server.route(CONFIG) { exchange ->
            exchange.replyJson(JsonObject().apply {
                addProperty("idUrl", "${server.url}/s2s/id")
                addProperty("eventUrl", "${server.url}/s2s/events")
                add("heartbeat", JsonParser.parseString("""{"enabled": true, "interval": [5, 10, 30], "maximum": 0}"""))
            }.toString())
        }
        server.route("/s2s/id") { exchange -> giveUserId(exchange) }
        server.route("/s2s/events") { exchange -> receiveEvents(exchange) }
    }

    private fun body(exchange: HttpExchange): JsonElement =
        JsonParser.parseString(exchange.requestBody.readBytes().toString(Charsets.UTF_8))

    private fun giveUserId(exchange: HttpExchange) {
        val request = body(exchange).asJsonObject
        if (exchange.requestMethod != "POST" || request["source"] == null || request["version"] == null)
            return exchange.reply(400, "source and version expected".toByteArray(), "text/plain")
        idRequests += request
        val consent = request.getAsJsonObject("privacy")?.get("consent")?.asBoolean == true
        val device = request.getAsJsonObject("id")?.get("suiAc")?.asString
        val oldId = request.getAsJsonObject("id")?.getAsJsonObject("oldSuiAc")?.get("id")?.asString
        val uid = if (consent && !device.isNullOrEmpty())
            userIds.getOrPut(device) { oldId?.takeIf { it.isNotEmpty() } ?: UUID.randomUUID().toString() }
        else UUID.randomUUID().toString()
        issued += uid
        exchange.replyJson(JsonObject().apply { addProperty("uid", uid) }.toString())
    }

    private fun receiveEvents(exchange: HttpExchange) {
        val batch = body(exchange) as? JsonArray
            ?: return exchange.reply(400, "a JSON array of events expected".toByteArray(), "text/plain")
        val accepted = batch.map { it.asJsonObject }
        val newPresentations = accepted.filter { it.text("type") == "play" }.mapNotNull { it.text("presentationId") }
        val fault = accepted.firstNotNullOfOrNull { fault(it, newPresentations) }
        if (fault != null) return exchange.reply(400, fault.toByteArray(), "text/plain")
        presentations += newPresentations
        events += accepted
        exchange.sendResponseHeaders(204, -1)
    }

    private fun fault(event: JsonObject, newPresentations: List<String>): String? {
        val type = event.text("type")
        return when {
            type != "impression" && type !in streamTypes -> "unknown event type $type"
            event.text("mediaId").isNullOrEmpty() || event.text("contentId").isNullOrEmpty() -> "$type without mediaId or contentId"
            event.text("uid") !in issued -> "$type of an unknown user ${event.text("uid")}"
            event["time"]?.asLong == null -> "$type without time"
            type !in streamTypes -> null
            event.text("presentationId").let { it !in presentations && it !in newPresentations } -> "$type of an unknown presentation"
            (event["segmentNumber"]?.asInt ?: -1) < 0 || (event["position"]?.asLong ?: -1) < 0 -> "$type without segment or position"
            else -> null
        }
    }

    private fun JsonObject.text(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString
}
