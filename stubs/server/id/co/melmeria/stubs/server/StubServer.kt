package id.co.melmeria.stubs.server

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.RenderingHints
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.InputStream
import javax.imageio.ImageIO
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

const val RC_OK = "00"
const val RC_NOT_FOUND = "04"
const val RC_INVALID = "05"
const val RC_WRONG_PIN = "06"
const val RC_WRONG_OTP = "07"
const val RC_BLOCKED_NAME = "26"
const val RC_PENDING_PIN = "41"
const val RC_NOT_LOGGED_IN = "46"
const val RC_SESSION_EXPIRED = "48"
const val RC_PIN_BLOCKED = "76"

/** Where the CMS's pictures are: the replies' addresses under it are given as this server's own. */
const val CDN = "https://cdn.example/"

class Reply(val status: Int, val body: Any?)

/** Thrown by a handler or a state check to answer at once with [reply]. */
class Refusal(val reply: Reply) : RuntimeException()

/** One request: path variables, query, headers and the JSON body (an empty object when none), or a multipart body's text parts and [files]. */
class Call(val vars: Map<String, String>, val query: Map<String, String>, val headers: Headers, val body: JsonObject, val files: Map<String, ByteArray> = emptyMap()) {
    fun path(name: String): String = vars.getValue(name)

    /** A body field, or else a query parameter, as text; JSON null reads as null. */
    fun str(key: String): String? = body.get(key)?.takeUnless { it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() }
        ?: query[key]

    fun int(key: String): Int? = str(key)?.trim()?.toIntOrNull()

    fun need(key: String): String = str(key)?.takeIf { it.isNotBlank() } ?: throw Refusal(reply(RC_INVALID, "$key harus diisi"))
}

/** BaseResponse with [rc] and [message], plus [fields]. */
fun reply(rc: String, message: String, vararg fields: Pair<String, Any?>): Reply =
    Reply(200, linkedMapOf<String, Any?>("responseCode" to rc, "responseMessage" to message, *fields))

fun ok(vararg fields: Pair<String, Any?>): Reply = reply(RC_OK, "Sukses", *fields)

/** The not-found answer the app tells apart by HTTP 404 or status "04". */
fun notFound(message: String): Reply = failure(404, RC_NOT_FOUND, message)

fun failure(httpCode: Int, status: String, message: String, vararg fields: Pair<String, Any?>): Reply =
    Reply(httpCode, linkedMapOf("status" to status, "error" to message, "responseCode" to status, "responseMessage" to message, *fields))

private class Route(val method: String, val pattern: List<String>, val handler: StubState.(Call) -> Reply) {
    fun match(method: String, segments: List<String>): Map<String, String>? {
        if (method != this.method || segments.size != pattern.size) return null
        val vars = HashMap<String, String>()
        pattern.zip(segments).forEach { (p, s) ->
            if (p.startsWith("{")) vars[p.trim('{', '}')] = s else if (p != s) return null
        }
        return vars
    }
}

/**
 * The stand-in backend on 127.0.0.1, started by the constructor on [requestedPort] (0 = any free
 * port). The app's base URLs point at [baseUrl]; every host shares the one port, because no two
 * hosts use the same path.
 */
class StubServer @JvmOverloads constructor(requestedPort: Int = 0) {
    val state = StubState()
    private val routes = ArrayList<Route>()
    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private val executor: ExecutorService = Executors.newCachedThreadPool { Thread(it, "stub-server").apply { isDaemon = true } }
    private val http: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), requestedPort), 0)
    /** The hue each picture was given, in the order they were first asked for. */
    private val hues = HashMap<String, Float>()

    val port: Int get() = http.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    init {
        userServiceRoutes()
        homeRoutes()
        topUpRoutes()
        linkRoutes()
        authRoutes()
        kycRoutes()
        paymentRoutes()
        ppob1Routes()
        donationRoutes()
        insuranceRoutes()
        travelRoutes()
        profileRoutes()
        walletRoutes()
        bills2Routes()
        // the CMS's pictures (menu icons, banners, logos), which the replies name under CDN
        route("GET", "cdn/{folder}/{name}") { c -> Reply(200, placeholder("${c.path("folder")}/${c.path("name")}")) }
        route("GET", "_stub/sms/{address}") { c ->
            lastSms(c.path("address"))?.let { Reply(200, mapOf("to" to it.to, "message" to it.message, "sentAt" to it.sentAt)) }
                ?: failure(404, RC_NOT_FOUND, "Tidak ada pesan untuk ${c.path("address")}")
        }
        http.createContext("/") { handle(it) }
        http.executor = executor
        http.start()
    }

    fun stop() {
        http.stop(0)
        executor.shutdownNow()
    }

    @JvmOverloads
    fun addUser(
        mobile: String, fullName: String, pinSha256: String?, status: UserStatus = UserStatus.ACTIVE,
        googleId: String? = null, accountId: String? = null, email: String? = null, balance: Long = 0
    ): StubUser = state.addUser(mobile, fullName, pinSha256, status, googleId, accountId, email, balance)

    /** The last SMS (or e-mail) sent to [address], as a test or a person would read it. */
    fun lastSms(address: String): Sms? = state.lastSms(address)

    fun inbox(address: String): List<Sms> = state.inbox(address)

    internal fun route(method: String, pattern: String, handler: StubState.(Call) -> Reply) {
        routes.add(Route(method, pattern.split('/').filter { it.isNotEmpty() }, handler))
    }

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            val segments = exchange.requestURI.rawPath.split('/').filter { it.isNotEmpty() }.map { decode(it.replace("+", "%2B")) }
            val method = exchange.requestMethod.uppercase()
            // A literal segment wins over a variable: "register/email-otp" before "register/{type}".
            routes.mapNotNull { route -> route.match(method, segments)?.let { route to it } }.minByOrNull { it.second.size }?.let { (route, vars) ->
                val type = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
                val call = if (type.startsWith("multipart/form-data")) multipartCall(vars, parseQuery(exchange.requestURI.rawQuery), exchange.requestHeaders, type, exchange.requestBody)
                else Call(vars, parseQuery(exchange.requestURI.rawQuery), exchange.requestHeaders, parseBody(exchange.requestBody))
                synchronized(state) { route.handler(state, call) }
            } ?: failure(404, "404", "Tidak ditemukan: $method ${exchange.requestURI.path}")
        } catch (refusal: Refusal) {
            refusal.reply
        } catch (e: Exception) {
            e.printStackTrace()
            failure(500, "500", e.toString())
        }
        val bytes = reply.body as? ByteArray ?: gson.toJson(reply.body).replace(CDN, baseUrl + "cdn/").toByteArray(Charsets.UTF_8)
        val png = bytes.size > 4 && bytes[0] == 0x89.toByte() && bytes[1] == 'P'.code.toByte()
        exchange.responseHeaders.add("Content-Type", if (reply.body !is ByteArray) "application/json; charset=utf-8" else if (png) "image/png" else "image/jpeg")
        exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun decode(text: String) = URLDecoder.decode(text, "UTF-8")

    /** A picture's placeholder: a PNG of one solid circle, in a colour of its own for each [path] (hues a golden angle apart). */
    private fun placeholder(path: String): ByteArray {
        val image = BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB)
        image.createGraphics().apply {
            setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
            color = Color.getHSBColor(hues.getOrPut(path) { hues.size * 0.381966f % 1f }, 0.65f, 0.8f)
            fillOval(8, 8, 80, 80)
            dispose()
        }
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    private fun parseQuery(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
        val parts = it.split('=', limit = 2)
        decode(parts[0]) to decode(parts.getOrElse(1) { "" })
    }

    private fun parseBody(stream: InputStream): JsonObject {
        val text = stream.use { it.readBytes().toString(Charsets.UTF_8) }
        if (text.isBlank()) return JsonObject()
        val json: JsonElement = try {
            JsonParser.parseString(text)
        } catch (e: Exception) {
            throw Refusal(failure(400, "400", "Body bukan JSON"))
        }
        return json as? JsonObject ?: JsonObject()
    }
}

/**
 * One active user (PIN 123456), with a one-time payment asked of him and a past train and a coming bus
 * booking, one whose PIN is still to be created, two for the account upgrade, and one without security
 * question or e-mail.
 */
fun StubServer.seed() {
    addUser("081234567890", "Budi Santoso", StubState.sha256("123456"), UserStatus.ACTIVE, accountId = "MR1234567", email = "budi@example.com", balance = 250_000)
        .apply { securityQuestionId = 1; securityAnswer = StubState.sha256("siti"); emailVerified = true; birthDate = "1987-09-05"; identityNumber = "3171010509870001" }.also { seedLinks() }
    addUser("081298765432", "Siti Aminah", null, UserStatus.PENDING_PIN, accountId = "MR7654321")
    // account upgrade: one whose KTP is no e-KTP, one whose e-mail is not verified yet
    addUser("081355554444", "Ahmad Fauzi", StubState.sha256("123456"), UserStatus.ACTIVE, accountId = "MR5554444", email = "ahmad@example.com", balance = 100_000)
        .apply { securityQuestionId = 1; securityAnswer = StubState.sha256("siti"); emailVerified = true }
    addUser("081377778888", "Rudi Hartono", StubState.sha256("123456"), UserStatus.ACTIVE, accountId = "MR7778888", email = "rudi@example.com")
        .apply { securityQuestionId = 1; securityAnswer = StubState.sha256("siti") }
    state.requestPayment("081234567890", "936000140000000789", 75_000, "INV-2024-0042", "Sepatu lari", requestId = "REQ7F3A9C21")
    // bills part 1: an upgraded account, as insurance asks for one
    addUser("081366661111", "Sari Wulandari", StubState.sha256("123456"), UserStatus.ACTIVE, accountId = "MR6661111", email = "sari@example.com", balance = 500_000)
        .apply { securityQuestionId = 1; securityAnswer = StubState.sha256("siti"); emailVerified = true; userType = "USER_REG"; birthDate = "1992-08-17" }
    seedTravelBookings("081234567890")
    addUser("081355550001", "Andi Wijaya", StubState.sha256("123456"), UserStatus.ACTIVE, accountId = "MR2468013", balance = 50_000)
    seedWallet()
}

/**
 * Starts the server and prints its base URL. Arguments: `--port=N` and any number of users as
 * `mobile:Full Name:pin:STATUS[:accountId[:balance]]` (the 6-digit PIN in clear, hashed here).
 * Without users it seeds one active user and one whose PIN is still to be created.
 */
fun main(args: Array<String>) {
    val port = args.firstOrNull { it.startsWith("--port=") }?.substringAfter('=')?.toInt() ?: 0
    val users = args.filterNot { it.startsWith("--") }.map { spec ->
        val f = spec.split(':')
        require(f.size in 4..6) { "user must be mobile:Full Name:pin:STATUS[:accountId[:balance]], got $spec" }
        val status = UserStatus.values().firstOrNull { it.name.equals(f[3], true) }
            ?: throw IllegalArgumentException("status must be one of ${UserStatus.values().toList()}, got ${f[3]}")
        val balance = f.getOrNull(5)?.toLong() ?: 0
        val add: (StubServer) -> StubUser = { server ->
            server.addUser(f[0], f[1], f[2].takeIf { it.isNotEmpty() }?.let { StubState.sha256(it) }, status,
                accountId = f.getOrNull(4)?.takeIf { it.isNotEmpty() }, balance = balance)
        }
        add
    }
    val server = StubServer(port)
    if (users.isEmpty()) server.seed() else users.forEach { it(server) }
    println(server.baseUrl)
    server.state.users.forEach { System.err.println("user ${it.mobile} ${it.accountNumber} ${it.status} \"${it.fullName}\"") }
    Thread.currentThread().join()
}
