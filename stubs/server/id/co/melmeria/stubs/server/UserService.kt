package id.co.melmeria.stubs.server

import java.util.Locale

private const val US = "ph-user-service/"

internal val SECURITY_QUESTIONS = listOf(
    1 to "Siapa nama ibu kandung Anda?",
    2 to "Di kota mana Anda dilahirkan?",
    3 to "Siapa nama sahabat masa kecil Anda?",
    4 to "Apa nama sekolah dasar Anda?",
    5 to "Apa nama hewan peliharaan pertama Anda?",
    6 to "Apa makanan kesukaan Anda?"
)

/** Words a registered name may not contain. */
private val BLOCKED_NAMES = listOf("admin", "melmeria", "customer service", "bank indonesia")

/** Words in the device description that tell an emulator. */
private val EMULATOR_MARKERS = listOf("goldfish", "ranchu", "vbox86", "genymotion", "sdk_gphone", "generic_x86", "nox", "bluestacks")

private val ACCOUNT_ID = Regex("^[A-Za-z]{1,2}[0-9]{7,10}$")
private val SHA256_HEX = Regex("^[0-9a-f]{64}$")
private const val MAX_BALANCE_UNREG = 2_000_000L
private const val MAX_BALANCE_REG = 10_000_000L
private const val MAX_CASHIN = 20_000_000L

/** A registered user, one who has got past the OTP of registration, found by mobile. */
private fun StubState.knownUser(mobile: String?): StubUser =
    userByMobile(mobile)?.takeIf { it.status != UserStatus.PENDING } ?: throw Refusal(notFound("Pengguna tidak ditemukan"))

private fun StubState.socialUser(type: String, id: String): StubUser? = when (type) {
    "google" -> users.firstOrNull { it.googleId == id }
    "facebook" -> users.firstOrNull { it.facebookId == id }
    else -> null
}

/** A PUT balance as the server writes it: "125.000,00". */
private fun putText(units: Long) = String.format(Locale("in", "ID"), "%,.2f", units.toDouble())

private fun balanceReply(user: StubUser): Reply {
    val max = if (user.userType.startsWith("USER_REG")) MAX_BALANCE_REG else MAX_BALANCE_UNREG
    return ok(
        "balance" to user.balance, "balancePUT" to putText(user.putBalance), "balancePUTReward" to putText(user.putReward),
        "balancePUTCashback" to putText(user.putCashback), "balanceEPIN" to "0",
        "limitBalance" to maxOf(0, max - user.balance), "maxBalance" to max,
        "cashin" to user.cashin, "limitCashin" to maxOf(0, MAX_CASHIN - user.cashin), "maxCashin" to MAX_CASHIN,
        "username" to user.mobile, "accountNumber" to user.accountNumber
    )
}

/** ph-user-service: who the user is, registration, OTPs, the first PIN, profile, session and balance. */
internal fun StubServer.userServiceRoutes() {
    route("GET", US + "user/check/{type}/{id}") { c ->
        val id = c.path("id")
        val user = when (val type = c.path("type")) {
            "mobile" -> if (ACCOUNT_ID.matches(id)) userByAccount(id) else userByMobile(id)
            "google", "facebook" -> socialUser(type, id)
            else -> return@route failure(400, "400", "Tipe $type tidak dikenal")
        }?.takeIf { it.status != UserStatus.PENDING } ?: return@route notFound("Pengguna tidak ditemukan")
        val pendingPin = user.status == UserStatus.PENDING_PIN
        reply(
            if (pendingPin) RC_PENDING_PIN else RC_OK, if (pendingPin) "PIN belum dibuat" else "Pengguna terdaftar",
            "mobilePhoneNumber" to user.mobile, "userId" to user.userId
        )
    }

    route("POST", US + "v3/challenge") { c ->
        val user = knownUser(c.str("username"))
        c.str("fcmToken")?.let { user.fcmToken = it }
        val session = newSession(user, preAuth = true)
        val needOtp = user.status == UserStatus.PENDING_PIN
        if (needOtp) issueOtp(user.mobile, Purpose.LOGIN, user.mobile)
        ok(
            "randomChallenge" to session.challenge, "serverDateTime" to StubState.now(), "hashType" to 1,
            "needOTP" to needOtp, "token" to session.token, "username" to user.mobile, "userId" to user.userId,
            "sendVia" to (if (needOtp) "sms" else null), "sendTo" to (if (needOtp) user.mobile else null)
        )
    }

    route("GET", US + "register/security/questions") {
        Reply(200, SECURITY_QUESTIONS.map { (id, text) -> mapOf("id" to id, "securityQuestion" to text) })
    }

    // A user who registered but never entered the OTP may register again: that is how the app resends it.
    route("POST", US + "register/{type}") { c ->
        val type = c.path("type")
        if (type !in listOf("mobile", "google", "facebook")) return@route failure(400, "400", "Tipe $type tidak dikenal")
        val identifier = c.need("username")
        val mobile = StubState.normalizeMobile(c.need("mobilePhoneNumber"))
        val fullName = c.need("fullName").trim()
        val birthDate = c.need("birthDate")
        val questionId = c.int("securityQuestionId")
        val answer = c.need("securityAnswer")
        if (mobile.length !in 10..14) return@route reply(RC_INVALID, "Nomor tidak valid")
        if (BLOCKED_NAMES.any { fullName.contains(it, true) }) return@route reply(RC_BLOCKED_NAME, "Nama tidak diperbolehkan")
        if (SECURITY_QUESTIONS.none { it.first == questionId }) return@route reply(RC_INVALID, "Pertanyaan keamanan tidak dikenal")
        val existing = userByMobile(mobile) ?: socialUser(type, identifier)
        if (existing != null && existing.status != UserStatus.PENDING) return@route reply(RC_INVALID, "Nomor atau akun sudah terdaftar")
        val user = existing ?: addUser(mobile, fullName, null, UserStatus.PENDING)
        user.mobile = mobile
        user.fullName = fullName
        user.birthDate = birthDate
        user.email = c.str("email")?.takeIf { it.isNotBlank() }
        user.securityQuestionId = questionId
        user.securityAnswer = answer
        if (type == "google") user.googleId = identifier
        if (type == "facebook") user.facebookId = identifier
        issueOtp(mobile, Purpose.REGISTER, mobile)
        ok(
            "accountNumber" to user.accountNumber, "userType" to user.userType, "requestData" to mapOf("requestData" to user.userId),
            "status" to user.status.name, "clientId" to c.str("clientId")
        )
    }

    route("POST", US + "register/email-otp") { c ->
        val user = userByMobile(c.str("username")) ?: return@route notFound("Pengguna tidak ditemukan")
        val email = user.email ?: return@route reply(RC_INVALID, "Email belum didaftarkan")
        issueOtp(user.mobile, Purpose.REGISTER_EMAIL, email)
        ok("sendTo" to email)
    }

    // Takes the registration code (SMS or e-mail) and the login code a user with a pending PIN gets from the challenge.
    route("POST", US + "activation") { c ->
        val user = userByMobile(c.str("username")) ?: return@route notFound("Pengguna tidak ditemukan")
        val code = c.need("activationCode")
        val byEmail = activeOtp(user.mobile, Purpose.REGISTER_EMAIL)?.code == code
        if (!takeOtp(user.mobile, code, Purpose.REGISTER, Purpose.REGISTER_EMAIL, Purpose.LOGIN)) {
            return@route reply(RC_WRONG_OTP, "Kode OTP salah atau sudah kedaluwarsa")
        }
        if (byEmail) user.emailVerified = true
        c.str("fcmToken")?.let { user.fcmToken = it }
        if (user.status == UserStatus.PENDING) user.status = UserStatus.PENDING_PIN
        if (user.status == UserStatus.PENDING_PIN) user.pinCreationAllowed = true
        ok("upline" to null)
    }

    route("POST", US + "request-otp-call") { c ->
        val user = userByMobile(c.str("username")) ?: return@route notFound("Pengguna tidak ditemukan")
        val purpose = Purpose.values().firstOrNull { it.callType != null && it.callType == c.int("tipe") }
            ?: return@route reply(RC_INVALID, "Tipe OTP tidak dikenal")
        val otp = activeOtp(user.mobile, purpose) ?: return@route reply(RC_INVALID, "Tidak ada kode OTP yang berlaku, minta kode baru")
        send(otp.to, "Panggilan MelmeRia: kode OTP Anda ${otp.code}")
        ok()
    }

    route("POST", US + "user/create-pin") { c ->
        val user = knownUser(c.str("username"))
        val pin = c.need("newPassword")
        if (user.status != UserStatus.PENDING_PIN || !user.pinCreationAllowed) return@route reply(RC_INVALID, "Verifikasi OTP terlebih dahulu")
        if (!SHA256_HEX.matches(pin)) return@route reply(RC_INVALID, "Format PIN tidak valid")
        user.pinHash = pin
        user.status = UserStatus.ACTIVE
        user.wrongPins = 0
        user.pinCreationAllowed = false
        c.str("fcmToken")?.let { user.fcmToken = it }
        addDevice(user, c, pending = false)
        val session = newSession(user, preAuth = false)
        ok(
            "username" to user.mobile, "token" to session.token, "fullName" to user.fullName, "accountNumber" to user.accountNumber,
            "roles" to listOf("ROLE_USER"), "userType" to user.userType, "serverDateTime" to StubState.now(), "status" to user.status.name
        )
    }

    route("GET", US + "user/profile/{id}") { c ->
        val user = session(c.query["token"], c.path("id"), allowPreAuth = true)
        ok(
            "email" to user.email, "address" to null, "fullName" to user.fullName, "mobilePhoneNumber" to user.mobile,
            "picture" to pictureUrl(user, c), "token" to c.query["token"], "verifiedEmail" to user.emailVerified, "status" to user.status.name,
            "userType" to user.userType, "nip" to user.accountNumber,
            "isNotEmptySecurityQuestionAndAnswer" to (user.securityQuestionId != null && !user.securityAnswer.isNullOrEmpty()),
            "userId" to user.userId, "communityId" to null, "communityName" to null
        )
    }

    route("POST", US + "emulator/check") { c ->
        session(c.str("token"), c.str("username"), allowPreAuth = true)
        val spec = c.str("deviceSpek").orEmpty().lowercase()
        ok("isBlock" to EMULATOR_MARKERS.any { it in spec })
    }

    route("POST", US + "v2/logout") { c ->
        session(c.str("token"), c.str("username"), allowPreAuth = true)
        endSession(c.str("token"))
        ok()
    }

    route("POST", US + "inquiry/balance") { c -> balanceReply(session(c.str("token"), c.str("username"))) }

    route("POST", US + "inquiry/balance/pin") { c ->
        val user = session(c.str("token"), c.str("username"))
        checkPin(user, c.need("password"))
        balanceReply(user)
    }
}
