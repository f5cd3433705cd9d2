package standin

import com.sun.net.httpserver.HttpExchange
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.URLDecoder
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.CopyOnWriteArrayList
import javax.imageio.ImageIO
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Stand-in for the app's API server, which can't be reached from here. It serves every call of the
 * app's `RacApi` from the data files in `data/api/`: the two program catalogues, today's schedule of
 * both stations (main and alternative) in the machine's time zone, what is on air now on each, the
 * podcasts per program and section, a podcast by id and the stream properties. Stream and podcast
 * URLs point at this server's media area; images are solid-colour PNGs made here, one colour a name.
 *
 * The API lives under an environment folder (`/cat/…`, `/biz/…`, from `rac.api.url` = `<url>/%s/`),
 * except `now/variations`, which the app asks for at the host root.
 */
object ApiStandIn : StandInServer.Area {
    /** The requests received, in order, as path and query: `/cat/piece/audio?id=p1001`. */
    val requests: MutableList<String> = CopyOnWriteArrayList()

    /** While not 0, every API call (images aside) gets this HTTP status and a body that isn't JSON. */
    @Volatile
    var failWith = 0

    fun reset() {
        requests.clear()
        failWith = 0
    }

    private fun data(name: String) = Json.parseToJsonElement(StandInServer.data("api/$name"))

    /** A catalogue's programs, each with its image paths. */
    private fun catalogue(name: String) = data("$name.json").jsonArray.map { program ->
        val id = program.str("id")
        val images = listOf("app", "itunes", "person", "program", "podcast").associateWith { JsonPrimitive("/images/$id-$it.png") }
        JsonObject(program.jsonObject + ("images" to JsonObject(images)))
    }

    private val programs by lazy { (catalogue("programs") + catalogue("rac-plus-1")).associateBy { it.str("id") } }

    private class Slot(val start: ZonedDateTime, val end: ZonedDateTime, val json: JsonObject)

    /** A station's time slots today; "24:00" ends at the next midnight. */
    private fun schedule(station: String): List<Slot> {
        val today = LocalDate.now()
        fun at(time: String) = time.split(":").let { (h, m) ->
            today.atStartOfDay().plusHours(h.toLong()).plusMinutes(m.toLong()).atZone(ZoneId.systemDefault())
        }
        return data("schedule.json").jsonObject.getValue(station).jsonArray.map { slot ->
            val start = at(slot.str("start"))
            val end = at(slot.str("end"))
            Slot(start, end, JsonObject(mapOf(
                "date" to JsonPrimitive(today.toString()),
                "start" to JsonPrimitive(start.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)),
                "end" to JsonPrimitive(end.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)),
                "duration" to JsonPrimitive(Duration.between(start, end).toString()),
                "tvSync" to JsonPrimitive(slot.jsonObject["tvSync"]?.jsonPrimitive?.boolean ?: false),
                "program" to programs.getValue(slot.str("program")),
            )))
        }
    }

    /** The slot on air now on the main station, then the one on the alternative station. */
    private fun onAirNow(): List<JsonObject> {
        val now = ZonedDateTime.now()
        return listOf("main", "alt").mapNotNull { station ->
            schedule(station).firstOrNull { !now.isBefore(it.start) && now.isBefore(it.end) }?.json
        }
    }

    /** A podcast as the API gives it: its audio's section carries the program. */
    private fun podcast(piece: JsonElement, url: String): JsonObject {
        val program = programs.getValue(piece.str("program"))
        val section = program.getValue("sections").jsonArray.first { it.str("id") == piece.str("section") }
        val seconds = Duration.parse(piece.str("duration")).seconds
        val audio = listOf("id", "title", "description", "duration", "date").associateWith { piece.jsonObject.getValue(it) } +
            mapOf("length" to JsonPrimitive(seconds), "section" to JsonObject(section.jsonObject + ("program" to program)))
        return JsonObject(mapOf(
            "appMobileTitle" to piece.jsonObject.getValue("title"),
            "appTabletTitle" to piece.jsonObject.getValue("title"),
            "durationSeconds" to JsonPrimitive(seconds),
            "path" to JsonPrimitive("$url/media/podcast/${piece.str("id")}.wav?source=app"),
            "audio" to JsonObject(audio),
        ))
    }

    private fun podcasts(url: String, filter: (JsonElement) -> Boolean) =
        data("podcasts.json").jsonArray.filter(filter).map { podcast(it, url) }

    /** Stream names become URLs of the media area: `<url>/media/live/<name>`. */
    private fun properties(url: String) = JsonObject(data("properties.json").jsonObject.mapValues { (_, names) ->
        if (names is JsonArray) JsonArray(names.map { JsonPrimitive("$url/media/live/${it.jsonPrimitive.content}") })
        else JsonPrimitive("$url/media/live/${names.jsonPrimitive.content}")
    })

    private fun sessions(programId: String, sectionId: String, url: String): JsonElement? {
        val sections = programs[programId]?.getValue("sections")?.jsonArray ?: return null
        if (sections.none { it.str("id") == sectionId }) return null
        return result(JsonArray(podcasts(url) { it.str("program") == programId && it.str("section") == sectionId }))
    }

    private fun result(value: JsonElement) = JsonObject(mapOf("result" to value, "success" to JsonPrimitive(true)))

    /** A small PNG of one solid colour, taken from the name's hash. */
    private fun png(name: String): ByteArray {
        val rgb = Color.HSBtoRGB((name.hashCode() and 0xffff) / 65536f, 0.6f, 0.8f)
        val image = BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB)
        image.setRGB(0, 0, 48, 48, IntArray(48 * 48) { rgb }, 0, 48)
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    override fun install(server: StandInServer) {
        listOf("/cat/", "/biz/", "/api/app/v1/now/variations", "/images/").forEach { path ->
            server.route(path) { handle(it, server.url) }
        }
    }

    private fun handle(exchange: HttpExchange, url: String) {
        val path = exchange.requestURI.path
        val query = exchange.requestURI.rawQuery
        requests += path + (query?.let { "?$it" } ?: "")
        if (path.startsWith("/images/") && path.endsWith(".png"))
            return exchange.reply(200, png(path.removePrefix("/images/")), "image/png")
        if (failWith != 0 && !path.startsWith("/images/"))
            return exchange.reply(failWith, "<html>stand-in failure</html>".toByteArray(), "text/html")
        val call = path.substringAfter("/api/app/v1/", "")
        val reply: JsonElement? = when {
            path == "/api/app/v1/now/variations" -> result(JsonArray(onAirNow()))
            call == "programs" -> result(JsonArray(catalogue("programs")))
            call == "programs/rac-plus-1" -> result(JsonArray(catalogue("rac-plus-1")))
            call == "schedule" -> result(JsonArray(schedule("main").map { it.json }))
            call == "properties" -> result(properties(url))
            call.startsWith("sessions/") -> call.split("/").takeIf { it.size == 3 }?.let { sessions(it[1], it[2], url) }
            path.matches(Regex("/[^/]+/piece/audio")) -> {
                val id = query?.split("&")?.firstOrNull { it.startsWith("id=") }?.let { URLDecoder.decode(it.substring(3), "UTF-8") }
                podcasts(url) { it.str("id") == id }.firstOrNull()
            }
            else -> null
        }
        if (reply == null) exchange.replyJson("""{"success":false,"error":"not found"}""", 404)
        else exchange.replyJson(reply.toString())
    }

    private fun JsonElement.str(key: String) = jsonObject.getValue(key).jsonPrimitive.content
}
