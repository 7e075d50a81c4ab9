package id.co.melmeria.stubs.server

private const val AUTH_US = "ph-user-service/"

/** The PIN was right, but this new device waits for the approval of the user's main device. */
private const val RC_NEED_APPROVAL = "86"

/**
 * One of a user's devices, known by the deviceId header the app sends with every request. A
 * pending one waits for the main device's approval.
 */
class StubDevice(
    val id: String,
    val userId: String,
    val deviceId: String,
    val imei: String,
    val brand: String,
    val model: String,
    val osName: String,
    val createdAt: String,
    var isMain: Boolean,
    var pending: Boolean
)

private fun Call.deviceId(): String = headers.getFirst("deviceId").orEmpty()

private fun StubDevice.toJson(): Map<String, Any?> = mapOf(
    "id" to id, "clientId" to "001", "createdAt" to createdAt, "osName" to osName, "brand" to brand,
    "type" to model, "imei" to imei, "deviceId" to deviceId, "isMain" to isMain
)

private fun StubState.devicesOf(user: StubUser): List<StubDevice> = devices.filter { it.userId == user.userId }

private fun StubState.approvedDevice(user: StubUser, deviceId: String): StubDevice? =
    devicesOf(user).firstOrNull { it.deviceId == deviceId && !it.pending }

/** The device [c] came from, added to [user]'s; the first approved one is the main device. */
internal fun StubState.addDevice(user: StubUser, c: Call, pending: Boolean): StubDevice {
    devicesOf(user).firstOrNull { it.deviceId == c.deviceId() }?.let { return it }
    return StubDevice(
        newUserId(), user.userId, c.deviceId(), c.headers.getFirst("IMEI").orEmpty().ifEmpty { "-" },
        c.headers.getFirst("deviceBrand").orEmpty(), c.headers.getFirst("deviceModel").orEmpty(),
        c.headers.getFirst("OSName").orEmpty(), StubState.now(),
        isMain = !pending && devicesOf(user).none { !it.pending }, pending = pending
    ).also { devices.add(it) }
}

/** The user's device [id], else "04". */
private fun StubState.deviceOf(user: StubUser, id: String?): StubDevice =
    devicesOf(user).firstOrNull { it.id == id } ?: throw Refusal(notFound("Perangkat tidak ditemukan"))

/** The answer to a PIN log-in, in the shape of the challenge answer. */
private fun loginReply(user: StubUser, session: Session, needOtp: Boolean, sendVia: String?, message: String): Reply =
    reply(
        RC_OK, message, "randomChallenge" to session.challenge, "serverDateTime" to StubState.now(), "hashType" to 1,
        "needOTP" to needOtp, "token" to session.token, "username" to user.mobile, "userId" to user.userId,
        "sendVia" to sendVia, "sendTo" to sendVia?.let { user.mobile }
    )

/**
 * PIN log-in (challenge answered with the PIN), the log-in OTP of a new device, and the devices:
 * approval of a new one by the main device, list, reject, main device and removal.
 */
internal fun StubServer.authRoutes() {
    // challenge = sha256(pinHash + the challenge of the pre-login token from v3/challenge).
    route("POST", AUTH_US + "v3/login") { c ->
        val token = c.need("token")
        val user = session(token, c.need("username"), allowPreAuth = true)
        val session = sessionOf(token) ?: throw Refusal(reply(RC_NOT_LOGGED_IN, "Sesi tidak ditemukan"))
        val pinHash = user.pinHash ?: return@route reply(RC_PENDING_PIN, "PIN belum dibuat")
        if (c.need("challenge") != StubState.sha256(pinHash + session.challenge)) {
            endSession(token)
            checkPin(user, "")
        }
        checkPin(user, pinHash)
        c.str("fcmToken")?.let { user.fcmToken = it }
        when {
            approvedDevice(user, c.deviceId()) != null -> {
                endSession(token)
                loginReply(user, newSession(user, preAuth = false), false, null, "Login berhasil")
            }
            devicesOf(user).any { !it.pending } -> {
                endSession(token)
                reply(RC_NEED_APPROVAL, "Perangkat baru, minta persetujuan perangkat utama")
            }
            else -> {
                issueOtp(user.mobile, Purpose.LOGIN, user.mobile)
                loginReply(user, session, true, "sms", "Kode OTP telah dikirim")
            }
        }
    }

    // A user whose PIN is still to be created sends no PIN: the OTP lets them create it.
    route("POST", AUTH_US + "v3/login/otp") { c ->
        val token = c.need("token")
        val user = session(token, c.need("username"), allowPreAuth = true)
        val pendingPin = user.status == UserStatus.PENDING_PIN
        if (!pendingPin) checkPin(user, c.need("password"))
        if (!takeOtp(user.mobile, c.need("otp"), Purpose.LOGIN)) return@route reply(RC_WRONG_OTP, "Kode OTP salah atau sudah kedaluwarsa")
        val sessionToken = if (pendingPin) {
            user.pinCreationAllowed = true
            token
        } else {
            val device = addDevice(user, c, pending = false)
            device.pending = false
            if (devicesOf(user).none { it.isMain }) device.isMain = true
            endSession(token)
            newSession(user, preAuth = false).token
        }
        c.str("fcmToken")?.let { user.fcmToken = it }
        ok(
            "username" to user.mobile, "token" to sessionToken, "fullName" to user.fullName, "accountNumber" to user.accountNumber,
            "roles" to listOf("ROLE_USER"), "userType" to user.userType, "serverDateTime" to StubState.now(), "status" to user.status.name
        )
    }

    // Asked again, the same pending request is answered; the main device is told through the inbox.
    route("POST", AUTH_US + "device/request-approval") { c ->
        val user = userByMobile(c.str("username"))?.takeIf { it.status != UserStatus.PENDING } ?: return@route notFound("Pengguna tidak ditemukan")
        checkPin(user, c.need("password"))
        if (c.deviceId().isEmpty()) return@route reply(RC_INVALID, "Perangkat tidak dikenal")
        val device = addDevice(user, c, pending = true)
        if (device.pending) send(user.mobile, "Permintaan masuk MelmeRia dari ${device.brand} ${device.model}. Setujui di Pengaturan > Perangkat.")
        reply(RC_OK, if (device.pending) "Menunggu persetujuan perangkat utama" else "Perangkat sudah disetujui", "id" to device.id)
    }

    route("POST", AUTH_US + "device/list") { c ->
        val mine = devicesOf(session(c.str("token"), c.str("username")))
        ok("device" to mine.filter { !it.pending }.map { it.toJson() }, "pendingDevice" to mine.filter { it.pending }.map { it.toJson() })
    }

    route("POST", AUTH_US + "device/approve") { c ->
        val user = session(c.str("token"), c.str("username"))
        checkPin(user, c.need("password"))
        val device = deviceOf(user, c.str("id")).takeIf { it.pending } ?: return@route reply(RC_INVALID, "Perangkat sudah disetujui")
        device.pending = false
        send(user.mobile, "Perangkat ${device.brand} ${device.model} disetujui untuk masuk ke MelmeRia.")
        reply(RC_OK, "Perangkat disetujui")
    }

    route("POST", AUTH_US + "reject-device") { c ->
        val user = session(c.str("token"), c.str("username"))
        val device = deviceOf(user, c.str("id")).takeIf { it.pending } ?: return@route reply(RC_INVALID, "Perangkat sudah disetujui")
        devices.remove(device)
        reply(RC_OK, "Permintaan perangkat ditolak")
    }

    route("POST", AUTH_US + "device/set-main") { c ->
        val user = session(c.str("token"), c.str("username"))
        checkPin(user, c.need("password"))
        val device = deviceOf(user, c.str("id")).takeIf { !it.pending } ?: return@route reply(RC_INVALID, "Perangkat belum disetujui")
        devicesOf(user).forEach { it.isMain = it === device }
        reply(RC_OK, "Perangkat utama diganti")
    }

    // Removing the device the request came from ends its session; a removed main device hands over to the oldest left.
    route("POST", AUTH_US + "device/reset") { c ->
        val token = c.str("token")
        val user = session(token, c.str("username"))
        checkPin(user, c.need("password"))
        val device = deviceOf(user, c.str("id"))
        devices.remove(device)
        if (device.isMain) devicesOf(user).firstOrNull { !it.pending }?.isMain = true
        if (device.deviceId == c.deviceId()) endSession(token)
        reply(RC_OK, "Perangkat dihapus")
    }
}
