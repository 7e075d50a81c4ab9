/*
 * Serves in-memory routes for topping up a balance by a unique-code bank transfer or a
 * virtual-account bill, and for issuing one-time cash-withdrawal and payment codes, all kept in
 * one TopUpData. A unique code starts OPEN at the amount plus a random 1-999 not held by any other
 * open code, then becomes VERIFYING when a proof file or transfer form arrives, or CANCELED. An
 * open code with no proof reads as EXPIRED after 24 hours; this is worked out on each read, not
 * stored. A user may hold one open code at a time. Unique-code ids and bill numbers share one
 * counter.
 */
package id.co.melmeria.stubs.server

import com.google.gson.JsonObject
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

private const val KU = "kodeuniq/"
private const val NB = "narobil/topup/"
private const val TP = "ph-transaction-processor/transaction/"

private const val MIN_KODE_UNIK = 50_000L
private const val KODE_UNIK_VALID_MS = 24 * 60 * 60_000L
private const val MIN_BILL = 10_000L
private const val BILL_VALID_MS = 60 * 60_000L
private const val TOKEN_VALID_MS = 5 * 60_000L

/** The company's accounts that take unique-code transfers. */
private val RECEIVING_ACCOUNTS = listOf(
    mapOf("bank" to "014", "bankName" to "BCA", "accountNumber" to "8730123456", "accountName" to "PT MelmeRia Indonesia"),
    mapOf("bank" to "008", "bankName" to "Bank Mandiri", "accountNumber" to "1310012345678", "accountName" to "PT MelmeRia Indonesia"),
    mapOf("bank" to "009", "bankName" to "BNI", "accountNumber" to "0812345678", "accountName" to "PT MelmeRia Indonesia")
)

class KodeUnik(
    val id: String, val userId: String, val amount: Long, val uniqCode: Int, val account: Map<String, String>,
    val createdAt: Long, val expiresAt: Long, var status: String = "OPEN", var fillForm: Int = 0,
    var proof: JsonObject? = null
)

class Bill(val paymentCode: String, val userId: String, val amount: Long, val reference: String, val createdAt: Long, val expiresAt: Long, var deleted: Boolean = false)

class OneTimeCode(val code: String, val expiresAt: Long)

/** What top-up, cash withdrawal and the payment code keep: unique codes, bills and the live codes. */
class TopUpData {
    val kodeUnik = ArrayList<KodeUnik>()
    val bills = ArrayList<Bill>()
    /** The live code of each user, by kind ("cashout", "payment"): a new one replaces the old. */
    val codes = HashMap<Pair<String, String>, OneTimeCode>()
    internal val random = SecureRandom()
    internal var next = 1
}

private fun jakarta(pattern: String) = SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("Asia/Jakarta") }

private fun time(millis: Long) = jakarta("yyyy-MM-dd HH:mm:ss").format(Date(millis))

/** OPEN turns EXPIRED once the deadline passes without a transfer proof. */
private fun KodeUnik.state(): String =
    if (status == "OPEN" && fillForm == 0 && System.currentTimeMillis() > expiresAt) "EXPIRED" else status

private fun KodeUnik.toJson(): Map<String, Any?> {
    val (label, color) = when (state()) {
        "OPEN" -> "Menunggu Transfer" to "#F5A623"
        "VERIFYING" -> "Menunggu Verifikasi" to "#1565C0"
        "CANCELED" -> "Dibatalkan" to "#D0021B"
        else -> "Kedaluwarsa" to "#9B9B9B"
    }
    return linkedMapOf(
        "kodeuniq_id" to id, "amount" to (amount + uniqCode).toString(), "uniqCode" to uniqCode.toString(),
        "status" to state(), "statusLabel" to label, "color" to color, "bank" to account["bank"], "bankName" to account["bankName"],
        "accountNumber" to account["accountNumber"], "accountName" to account["accountName"],
        "expireDate" to time(expiresAt), "createdAt" to time(createdAt), "note" to null, "fillForm" to fillForm
    )
}

/** The user's code [id] that still waits for the transfer, else an error. */
private fun StubState.openKodeUnik(user: StubUser, id: String?): KodeUnik {
    val code = topUp.kodeUnik.firstOrNull { it.id == id && it.userId == user.userId } ?: throw Refusal(notFound("Kode unik tidak ditemukan"))
    if (code.state() != "OPEN" || code.fillForm != 0) throw Refusal(reply(RC_INVALID, "Kode unik sudah tidak aktif"))
    return code
}

private fun Bill.pending() = !deleted && System.currentTimeMillis() <= expiresAt

/** A new one-time code of [kind] for [user] after the PIN; it replaces the one before. */
private fun StubState.oneTimeCode(c: Call, kind: String): Reply {
    val user = session(c.str("token"), c.str("username"))
    checkPin(user, c.need("password"))
    val code = (1..6).map { topUp.random.nextInt(10) }.joinToString("")
    topUp.codes[user.userId to kind] = OneTimeCode(code, System.currentTimeMillis() + TOKEN_VALID_MS)
    return ok("otpToken" to code)
}

/** Top up by unique code and by bill (virtual account), the cash-withdrawal token and the payment code. */
internal fun StubServer.topUpRoutes() {
    route("GET", KU + "bank/{userId}") { c ->
        session(c.query["token"], c.path("userId"))
        ok("result" to RECEIVING_ACCOUNTS)
    }

    // One code at a time: the amount plus a unique 1-999 tells the transfer apart on the company's account.
    route("POST", KU + "request") { c ->
        val user = session(c.query["token"], c.str("username"))
        val amount = c.need("amount").toLongOrNull() ?: return@route reply(RC_INVALID, "Nominal tidak valid")
        if (amount < MIN_KODE_UNIK) return@route reply(RC_INVALID, "Minimal top up Rp 50.000")
        val account = RECEIVING_ACCOUNTS.firstOrNull { it["bank"] == c.str("bank") && it["accountNumber"] == c.str("accountNumber") }
            ?: return@route reply(RC_INVALID, "Rekening tujuan tidak dikenal")
        if (topUp.kodeUnik.any { it.userId == user.userId && it.state() == "OPEN" }) {
            return@route reply(RC_INVALID, "Masih ada kode unik yang menunggu transfer")
        }
        val taken = topUp.kodeUnik.filter { it.state() == "OPEN" }.map { it.uniqCode }.toSet()
        val uniq = (1..999).filterNot { it in taken }.let { it[topUp.random.nextInt(it.size)] }
        val now = System.currentTimeMillis()
        val code = KodeUnik("KU" + (topUp.next++), user.userId, amount, uniq, account, now, now + KODE_UNIK_VALID_MS)
        topUp.kodeUnik.add(code)
        ok(*code.toJson().toList().toTypedArray())
    }

    route("GET", KU + "top-one/{userId}") { c ->
        val user = session(c.query["token"], c.path("userId"))
        val code = topUp.kodeUnik.lastOrNull { it.userId == user.userId } ?: return@route notFound("Belum ada kode unik")
        ok(*code.toJson().toList().toTypedArray())
    }

    route("POST", KU + "upload") { c ->
        val user = session(c.query["token"], c.str("username"))
        val code = openKodeUnik(user, c.str("kodeuniq_id"))
        val file = c.files["file"]
        if (file == null || file.isEmpty()) return@route reply(RC_INVALID, "Bukti transfer harus diunggah")
        code.proof = JsonObject().apply { addProperty("size", file.size) }
        code.status = "VERIFYING"
        code.fillForm = 1
        reply(RC_OK, "Bukti transfer diterima, saldo masuk setelah diverifikasi")
    }

    route("POST", KU + "fill-form") { c ->
        val user = session(c.query["token"], c.str("username"))
        val code = openKodeUnik(user, c.str("kodeuniq_id"))
        val form = listOf("channel", "trfAt", "accountNumberSender", "accountNameSender", "bankSender", "bankReceiver", "amount")
        form.forEach { c.need(it) }
        code.proof = JsonObject().apply { form.forEach { addProperty(it, c.str(it)) } }
        code.status = "VERIFYING"
        code.fillForm = 1
        reply(RC_OK, "Data transfer diterima, saldo masuk setelah diverifikasi")
    }

    route("GET", KU + "invalidate/{userId}") { c ->
        val user = session(c.query["token"], c.path("userId"))
        openKodeUnik(user, c.query["kodeuniq_id"]).status = "CANCELED"
        reply(RC_OK, "Top up dibatalkan")
    }

    route("GET", KU + "history/{userId}") { c ->
        val user = session(c.query["token"], c.path("userId"))
        ok("result" to topUp.kodeUnik.filter { it.userId == user.userId }.asReversed().map { it.toJson() })
    }

    // A bill is a virtual account for one amount, payable within the hour.
    route("POST", NB + "create-billing") { c ->
        val user = session(c.str("token"), c.str("username"))
        val amount = c.need("amount").toLongOrNull() ?: return@route reply(RC_INVALID, "Nominal tidak valid")
        if (amount < MIN_BILL) return@route reply(RC_INVALID, "Minimal isi saldo Rp 10.000")
        val now = System.currentTimeMillis()
        val va = "8808" + user.mobile.takeLast(8) + "%04d".format(topUp.next++)
        val bill = Bill(va, user.userId, amount, "NB" + now, now, now + BILL_VALID_MS)
        topUp.bills.add(bill)
        val record = mapOf(
            "amount" to amount.toString(), "paymentCode" to va, "fullPayment" to true, "referenceNumber" to bill.reference,
            "expiredAt" to jakarta("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(Date(bill.expiresAt)), "name" to user.fullName,
            "description" to "Isi saldo MelmeRia", "persistent" to false, "email" to user.email.orEmpty()
        )
        ok("result" to listOf(mapOf(
            "recordDetail" to record, "bank" to mapOf("bankCode" to "009", "bankName" to "BNI", "isActive" to true),
            "toMember" to mapOf("name" to user.fullName, "username" to user.mobile)
        )))
    }

    route("POST", NB + "billing-list") { c ->
        val user = session(c.str("token"), c.str("username"))
        ok("result" to topUp.bills.filter { it.userId == user.userId && it.pending() }.asReversed().map {
            mapOf(
                "paymentCode" to it.paymentCode, "amount" to it.amount.toString(),
                "expiredAt" to jakarta("yyyy-MM-dd HH:mm").format(Date(it.expiresAt)), "createdAt" to jakarta("yyyy-MM-dd HH:mm").format(Date(it.createdAt))
            )
        })
    }

    route("POST", NB + "delete-billing") { c ->
        val user = session(c.str("token"), c.str("username"))
        val bill = topUp.bills.firstOrNull { it.userId == user.userId && it.paymentCode == c.str("paymentCode") && it.pending() }
            ?: return@route notFound("Tagihan tidak ditemukan")
        bill.deleted = true
        reply(RC_OK, "Tagihan dihapus")
    }

    route("POST", TP + "cashout/edc/user/request") { c -> oneTimeCode(c, "cashout") }

    route("POST", TP + "payment/token/user/inquiry") { c -> oneTimeCode(c, "payment") }
}

/** The CMS menu entries of these parts: not home shortcuts (position 0), in the all-menu screen. */
internal val TOP_UP_MENUS = listOf(
    Triple("Isi Saldo Kode Unik", "kodeunik", 3), Triple("Isi Saldo Virtual Account", "narobil", 3),
    Triple("Tarik Tunai", "withdrawal", 3), Triple("Komunitas", "community", 4), Triple("Aplikasi Terhubung", "linkagelist", 4)
).map { (title, page, category) ->
    mapOf(
        "title" to title, "icon_url" to "https://cdn.example/menu/$page.png", "page" to page, "status" to 1,
        "category_id" to category, "category_name" to if (category == 3) "Keuangan" else "Akun", "action_url" to "treni://$page",
        "tabs" to null, "allowed_on_block" to 0, "allow_put" to true, "position" to 0, "type" to "deeplink"
    )
}
