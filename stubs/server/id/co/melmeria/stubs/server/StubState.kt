package id.co.melmeria.stubs.server

import java.security.MessageDigest
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date

enum class UserStatus { PENDING, PENDING_PIN, ACTIVE, BLOCKED }

/** What an OTP is for; [callType] is the `tipe` of request-otp-call that repeats it by a call. */
enum class Purpose(val callType: Int?) { REGISTER(6), REGISTER_EMAIL(null), LOGIN(7), RESET_PIN(8), CHANGE_MOBILE(10) }

class StubUser(
    val userId: String,
    var mobile: String,
    var fullName: String,
    var accountNumber: String,
    var status: UserStatus,
    var pinHash: String?,
    var googleId: String? = null,
    var facebookId: String? = null,
    var email: String? = null,
    var birthDate: String? = null,
    var securityQuestionId: Int? = null,
    var securityAnswer: String? = null,
    var userType: String = "USER_UNREG",
    var balance: Long = 0,
    /** The PUT balances (the other source of funds, and its rewards and profit share), in whole units. */
    var putBalance: Long = 0,
    var putReward: Long = 0,
    var putCashback: Long = 0,
    var cashin: Long = 0,
    var wrongPins: Int = 0,
    var pinCreationAllowed: Boolean = false,
    var emailVerified: Boolean = false,
    var fcmToken: String? = null,
    var identityNumber: String? = null
)

class Session(val token: String, val userId: String, val challenge: String, val preAuth: Boolean, var lastSeen: Long)

class Sms(val to: String, val message: String, val sentAt: Long)

class Otp(val code: String, val to: String, val expiresAt: Long)

class StubNotification(
    val id: String, val userId: String, val category: Int, val title: String, val subject: String,
    val image: String?, val actionUrl: String?, val createdAt: String, var read: Boolean = false
)

/**
 * The stand-in backend's memory: users, sessions, OTPs, the SMS inbox and notifications. Every
 * public member locks this object, and the server runs each request under the same lock.
 */
class StubState {
    val users = ArrayList<StubUser>()
    private val sessions = HashMap<String, Session>()
    private val otps = HashMap<Pair<String, Purpose>, Otp>()
    private val inbox = HashMap<String, MutableList<Sms>>()
    val topUp = TopUpData()
    val links = LinksData()
    val notifications = ArrayList<StubNotification>()
    val devices = ArrayList<StubDevice>()
    val upgrades = HashMap<String, StubUpgrade>()
    /** Every balance movement (Ledger.kt). */
    val ledger = ArrayList<LedgerEntry>()
    /** QR payments, one-time payment requests, merchant balances and partners (Payment.kt). */
    val payments = PaymentData()
    /** BPJS auto-debits, daily giving, donations and insurance policies (Ppob1.kt). */
    val ppob1 = Ppob1Data()
    val travel = TravelState()
    internal val profile = ProfileState()
    /** Pending transfer inquiries (Wallet.kt). */
    val wallet = WalletData()
    /** Pesantren cash balances and pending top-ups (Bills2.kt). */
    val pesantrenCash = PesantrenData()
    private val random = SecureRandom()
    private var nextId = 1001

    @Synchronized
    @JvmOverloads
    fun addUser(
        mobile: String,
        fullName: String,
        pinSha256: String?,
        status: UserStatus = UserStatus.ACTIVE,
        googleId: String? = null,
        accountId: String? = null,
        email: String? = null,
        balance: Long = 0
    ): StubUser = StubUser(
        userId = newUserId(),
        mobile = normalizeMobile(mobile),
        fullName = fullName,
        accountNumber = accountId?.uppercase() ?: newAccountNumber(),
        status = status,
        pinHash = pinSha256,
        googleId = googleId,
        email = email,
        balance = balance
    ).also { users.add(it) }

    @Synchronized
    fun userByMobile(mobile: String?): StubUser? =
        mobile?.let { m -> normalizeMobile(m).let { n -> users.firstOrNull { it.mobile == n } } }

    @Synchronized
    fun userByAccount(accountId: String): StubUser? = users.firstOrNull { it.accountNumber.equals(accountId, true) }

    @Synchronized
    @JvmOverloads
    fun addNotification(mobile: String, category: Int, title: String, subject: String, actionUrl: String? = null, image: String? = null): StubNotification {
        val user = userByMobile(mobile) ?: throw IllegalArgumentException("unknown user $mobile")
        return StubNotification((notifications.size + 1).toString(), user.userId, category, title, subject, image, actionUrl, now())
            .also { notifications.add(it) }
    }

    /** Every message sent to [address] (a mobile number or an e-mail address), oldest first. */
    @Synchronized
    fun inbox(address: String): List<Sms> = inbox[addressKey(address)].orEmpty().toList()

    @Synchronized
    fun lastSms(address: String): Sms? = inbox[addressKey(address)]?.lastOrNull()

    internal fun newAccountNumber(): String {
        while (true) {
            val candidate = "MR" + digits(7)
            if (userByAccount(candidate) == null) return candidate
        }
    }

    internal fun newUserId(): String = (nextId++).toString()

    internal fun newSession(user: StubUser, preAuth: Boolean): Session =
        Session(hex(16), user.userId, hex(16), preAuth, System.currentTimeMillis()).also { sessions[it.token] = it }

    internal fun sessionOf(token: String?): Session? = token?.let { sessions[it] }

    internal fun endSession(token: String?) {
        sessions.remove(token)
    }

    /**
     * The user behind [token], who must be [mobile] when given: unknown token "46", idle too long
     * "48" (the session is dropped), and a pre-login token "46" unless [allowPreAuth].
     */
    internal fun session(token: String?, mobile: String?, allowPreAuth: Boolean = false): StubUser {
        val session = token?.let { sessions[it] } ?: throw Refusal(reply(RC_NOT_LOGGED_IN, "Sesi tidak ditemukan, silakan login kembali"))
        val user = users.firstOrNull { it.userId == session.userId }
        if (user == null || (mobile != null && normalizeMobile(mobile) != user.mobile) || (session.preAuth && !allowPreAuth)) {
            throw Refusal(reply(RC_NOT_LOGGED_IN, "Sesi tidak valid, silakan login kembali"))
        }
        val time = System.currentTimeMillis()
        if (time - session.lastSeen > SESSION_IDLE_MS) {
            sessions.remove(session.token)
            throw Refusal(reply(RC_SESSION_EXPIRED, "Sesi Anda telah berakhir, silakan login kembali"))
        }
        session.lastSeen = time
        return user
    }

    /** Compares the sent hash with the stored one: wrong "06", the third wrong in a row "76" and BLOCKED. */
    internal fun checkPin(user: StubUser, pinSha256: String) {
        if (user.status == UserStatus.BLOCKED) throw Refusal(reply(RC_PIN_BLOCKED, "Akun Anda diblokir karena salah PIN"))
        if (user.pinHash != null && user.pinHash == pinSha256) {
            user.wrongPins = 0
            return
        }
        user.wrongPins++
        if (user.wrongPins >= MAX_WRONG_PINS) {
            user.status = UserStatus.BLOCKED
            throw Refusal(reply(RC_PIN_BLOCKED, "PIN salah $MAX_WRONG_PINS kali, akun Anda diblokir"))
        }
        throw Refusal(reply(RC_WRONG_PIN, "PIN salah, sisa ${MAX_WRONG_PINS - user.wrongPins} kali percobaan"))
    }

    /** Draws a new code for ([mobile], [purpose]) and sends it to [to] (the mobile or an e-mail). */
    internal fun issueOtp(mobile: String, purpose: Purpose, to: String): String {
        val code = digits(OTP_LENGTH)
        otps[mobile to purpose] = Otp(code, to, System.currentTimeMillis() + OTP_VALID_MS)
        val text = if (to.contains('@')) "Kode verifikasi email MelmeRia Anda: $code. Berlaku lima menit."
        else "<#> Kode OTP MelmeRia Anda: $code. Berlaku lima menit. JANGAN berikan kode ini kepada siapa pun."
        send(to, text)
        return code
    }

    internal fun activeOtp(mobile: String, purpose: Purpose): Otp? =
        otps[mobile to purpose]?.takeIf { it.expiresAt >= System.currentTimeMillis() }

    /** True when [code] is the live code of one of [purposes]; the codes of all [purposes] are then used up. */
    internal fun takeOtp(mobile: String, code: String, vararg purposes: Purpose): Boolean {
        if (purposes.none { activeOtp(mobile, it)?.code == code }) return false
        purposes.forEach { otps.remove(mobile to it) }
        return true
    }

    internal fun send(to: String, message: String) {
        inbox.getOrPut(addressKey(to)) { ArrayList() }.add(Sms(to, message, System.currentTimeMillis()))
    }

    private fun addressKey(address: String) = if (address.contains('@')) address.trim().lowercase() else normalizeMobile(address)

    private fun digits(n: Int) = (1..n).map { random.nextInt(10) }.joinToString("")

    private fun hex(bytes: Int) = ByteArray(bytes).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    companion object {
        const val OTP_LENGTH = 4
        const val OTP_VALID_MS = 5 * 60_000L
        const val SESSION_IDLE_MS = 30 * 60_000L
        const val MAX_WRONG_PINS = 3

        /** "+62 812-3456", "62812..." and "812..." all become "0812...". */
        @JvmStatic
        fun normalizeMobile(mobile: String): String {
            val digits = mobile.filter { it.isDigit() }
            return when {
                digits.startsWith("62") -> "0" + digits.substring(2)
                digits.startsWith("0") || digits.isEmpty() -> digits
                else -> "0$digits"
            }
        }

        @JvmStatic
        fun sha256(text: String): String =
            MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

        @JvmStatic
        fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
    }
}
