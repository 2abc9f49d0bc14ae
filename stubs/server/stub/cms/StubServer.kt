// Stand-in for the CMS behind the app, which can't be had here: its token server, a connected
// site's API, menu icons and the update info with its APK. Small, in memory, seeded from
// stubs/seed.json; it does the real work (tokens and logins checked, lists filtered and paged,
// statuses changed, items deleted, chat replies and push tokens stored, counters computed).
package stub.cms

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import javax.imageio.ImageIO

class StubServer(port: Int = 0, seed: File = File("stubs/seed.json")) {

    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    /** The current data, seeded from the file: projects, users, menu, sections, update. */
    val data: JsonObject = JsonParser.parseString(seed.readText()).asJsonObject

    /** Tokens handed out by auth.check; site calls with any other token are refused. */
    val issuedTokens = mutableSetOf<String>()

    /** Push tokens by user id. */
    val pushTokens = mutableMapOf<Long, String>()

    /** The APK served at the update address; null answers 404. */
    var apkFile: File? = null

    val url: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange ->
            try {
                synchronized(this) { route(exchange) }
            } catch (e: Exception) {
                send(exchange, 500, "text/plain", (e.message ?: "error").toByteArray())
            }
        }
    }

    fun start(): StubServer = apply { server.start() }

    fun stop() = server.stop(0)

    private fun route(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        when {
            path.startsWith("/api/icons/") -> send(exchange, 200, "image/png", icon(path.removePrefix("/api/icons/").removeSuffix(".png")))
            path == "/apps/update/index.php" -> {
                val update = data.getAsJsonObject("update").deepCopy()
                update.addProperty("apk", "$url/apps/update/app.apk")
                send(exchange, 200, "application/json", gson.toJson(update).toByteArray())
            }
            path == "/apps/update/app.apk" -> {
                val file = apkFile
                if (file == null || !file.isFile) send(exchange, 404, "text/plain", "not found".toByteArray())
                else send(exchange, 200, "application/vnd.android.package-archive", file.readBytes())
            }
            exchange.requestMethod == "POST" && path.startsWith("/api/") -> {
                val request = JsonParser.parseString(exchange.requestBody.readBytes().decodeToString()).asJsonObject
                val token = request.get("token")?.takeUnless { it.isJsonNull }?.asString.orEmpty()
                val method = request.get("method")?.asString.orEmpty()
                val params = request.getAsJsonObject("params") ?: JsonObject()
                val reply = if (path.startsWith("/api/token/")) authCheck(token) else siteCall(token, method, params)
                send(exchange, 200, "application/json", gson.toJson(reply).toByteArray())
            }
            else -> send(exchange, 404, "text/plain", "not found".toByteArray())
        }
    }

    private fun send(exchange: HttpExchange, code: Int, type: String, body: ByteArray) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(code, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    private fun ok(data: JsonElement, message: String = "") = reply(true, message, data)

    private fun fail(message: String) = reply(false, message, JsonNull.INSTANCE)

    private fun reply(success: Boolean, message: String, data: JsonElement) = JsonObject().apply {
        addProperty("success", success)
        addProperty("message", message)
        add("data", data)
    }

    private fun authCheck(token: String): JsonObject {
        val project = data.getAsJsonArray("projects").map { it.asJsonObject }
            .firstOrNull { it.get("token").asString == token }
            ?: return fail("Токен не найден")
        issuedTokens += token
        val result = project.deepCopy()
        result.remove("token")
        result.addProperty("site_url", url)
        return ok(result, "Проект подключён")
    }

    private fun siteCall(token: String, method: String, params: JsonObject): JsonObject {
        if (token !in issuedTokens) return fail("Доступ запрещён")
        val section = method.substringBefore('.')
        return when (method) {
            "user.login" -> login(params)
            "menu.get" -> ok(JsonObject().apply { add("items", data.get("menu")) })
            "counter.get" -> ok(JsonObject().apply {
                add("counters", JsonObject().apply {
                    SECTIONS.forEach { code -> addProperty(code, items(code).count { it.asJsonObject.get("status").asInt == 0 }) }
                })
            })
            "push.register" -> {
                pushTokens[params.get("user").asLong] = params.get("token").asString
                ok(JsonPrimitiveTrue, "Токен сохранён")
            }
            "chats.add" -> {
                val chat = find(section, params) ?: return fail("Запись не найдена")
                val user = user(params.get("user").asLong) ?: return fail("Пользователь не найден")
                val now = LocalDateTime.now()
                chat.getAsJsonArray("chat").add(JsonObject().apply {
                    addProperty("type", "manager")
                    addProperty("user", user.get("login").asString)
                    addProperty("message", params.get("message").asString)
                    addProperty("date", now.format(DateTimeFormatter.ISO_LOCAL_DATE))
                    addProperty("time", now.format(DateTimeFormatter.ofPattern("HH:mm:ss")))
                })
                ok(JsonPrimitiveTrue, "Сообщение отправлено")
            }
            else -> if (section in SECTIONS) sectionCall(section, method.substringAfter('.'), params) else fail("Неизвестный метод $method")
        }
    }

    private fun login(params: JsonObject): JsonObject {
        val email = params.get("email")?.asString
        val password = params.get("password")?.asString
        val user = data.getAsJsonArray("users").map { it.asJsonObject }
            .firstOrNull { it.get("email").asString == email && it.get("password").asString == password }
            ?: return fail("Неверный e-mail или пароль")
        return ok(user.deepCopy().apply { remove("password") }, "Добро пожаловать")
    }

    private fun sectionCall(section: String, action: String, params: JsonObject): JsonObject {
        val list = items(section)
        return when (action) {
            "get" -> {
                val status = params.get("status")?.takeUnless { it.isJsonNull }?.asInt
                val page = params.get("page")?.asInt ?: 1
                val limit = params.get("limit")?.asInt ?: 50
                val matching = list.map { it.asJsonObject }.filter { status == null || it.get("status").asInt == status }
                ok(JsonArray().apply { matching.drop((page - 1) * limit).take(limit).forEach { add(it) } })
            }
            "status" -> {
                val item = find(section, params) ?: return fail("Запись не найдена")
                item.addProperty("status", params.get("status").asInt)
                if (section == "orders") item.addProperty("user", params.get("user").asInt)
                ok(JsonPrimitiveTrue, "Статус изменён")
            }
            "delete" -> {
                val item = find(section, params) ?: return fail("Запись не найдена")
                list.remove(item)
                ok(JsonPrimitiveTrue, "Запись удалена")
            }
            else -> fail("Неизвестный метод $section.$action")
        }
    }

    fun items(section: String): JsonArray = data.getAsJsonObject("sections").getAsJsonArray(section)

    private fun find(section: String, params: JsonObject): JsonObject? {
        val id = params.get("id")?.asLong ?: return null
        return items(section).map { it.asJsonObject }.firstOrNull { it.get("id").asLong == id }
    }

    private fun user(id: Long): JsonObject? =
        data.getAsJsonArray("users").map { it.asJsonObject }.firstOrNull { it.get("id_user").asLong == id }

    /**
     * A placeholder icon: one solid circle. The menu's icons and the drawer's logout icon each get
     * their own hue, spread evenly round the colour wheel so that no two look alike.
     */
    private fun icon(name: String): ByteArray {
        val names = data.getAsJsonArray("menu").map { it.asJsonObject.get("icon").asString } + "logout"
        val index = names.indexOf(name)
        val hue = if (index >= 0) index / names.size.toFloat() else (name.hashCode() and 0xff) / 255f
        val image = BufferedImage(48, 48, BufferedImage.TYPE_INT_ARGB)
        val graphics = image.createGraphics()
        graphics.color = Color.getHSBColor(hue, 0.7f, 0.8f)
        graphics.fillOval(4, 4, 40, 40)
        graphics.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    companion object {
        val SECTIONS = listOf("events", "orders", "phones", "messages", "chats")
        private val JsonPrimitiveTrue = com.google.gson.JsonPrimitive(true)
    }
}

/** Starts the server alone on the port given as argument or as -Dstub.port (default 8080), until stopped. */
fun main(args: Array<String>) {
    val server = StubServer((args.firstOrNull() ?: System.getProperty("stub.port", "8080")).toInt()).start()
    println("Stub CMS on ${server.url}; point the app at it with -Dvalsanix.server=${server.url}")
}
