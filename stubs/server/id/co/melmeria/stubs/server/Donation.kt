/*
 * Serves the donation endpoints from in-memory data. zis/payment picks the programme in
 * DONATION_PRODUCTS whose id and biller code both appear among the two request fields. It debits
 * the amount plus the programme's fee through debit and records a Donation in ppob1.donations.
 * Daily giving keeps one DailyGiving per user in ppob1.dailyGiving: subscribing debits the first
 * day's amount, and the change and stop calls need status SUBSCRIBE and a matching vtype. The
 * month's total sums ppob1.donations whose year and month match the current ones. WithNulls lets
 * Gson write a map with its null values kept.
 */
package id.co.melmeria.stubs.server

import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

private const val TP = "ph-transaction-processor/"

private val DOMPET_DHUAFA = "DD" to "Dompet Dhuafa"
private val RUMAH_ZAKAT = "RZ" to "Rumah Zakat"

private fun program(
    id: Int, code: String, name: String, group: String, biller: Pair<String, String>,
    subscription: Boolean = false, denom: String? = null, fee: Long = 0
) = CatalogProduct(id, code, name, "Donasi", 0, fee, group, group.lowercase().replaceFirstChar { it.uppercase() }, 1, "Donasi", name,
    subscription = subscription, biller = biller, denom = denom, feeType = "FIX")

/** The donation programmes by biller: sedekah, daily sedekah, wakaf, each zakat the calculator knows, and a fundraiser. */
val DONATION_PRODUCTS = listOf(
    program(601, "DDSDK", "Sedekah", "SEDEKAH", DOMPET_DHUAFA),
    program(602, "DDSDKH", "Sedekah Harian", "SEDEKAH HARIAN", DOMPET_DHUAFA, subscription = true),
    program(603, "DDWKF", "Wakaf Produktif", "WAKAF", DOMPET_DHUAFA),
    program(604, "DDZKTPENG", "Zakat Penghasilan", "ZAKAT", DOMPET_DHUAFA),
    program(605, "DDZKTEMS", "Zakat Emas", "ZAKAT", DOMPET_DHUAFA),
    program(606, "DDZKTPRK", "Zakat Perak", "ZAKAT", DOMPET_DHUAFA),
    program(607, "DDZKTSIM", "Zakat Tabungan", "ZAKAT", DOMPET_DHUAFA),
    program(608, "DDZKTPER", "Zakat Perdagangan", "ZAKAT", DOMPET_DHUAFA),
    program(609, "DDZKTFIT", "Zakat Fitrah", "ZAKAT", DOMPET_DHUAFA),
    program(611, "RZBENCANA", "Peduli Bencana", "KEMANUSIAAN", RUMAH_ZAKAT, denom = "50000,100000,250000,", fee = 1_000)
)

/** The CMS's commodity prices the zakat calculator reads: gold and silver per gram, rice per kilogram. */
private val COMMODITIES = listOf(Triple("Emas", "gram", 1_000_000L), Triple("Perak", "gram", 14_000L), Triple("Beras", "kg", 15_000L))

/** A user's daily giving: the programme, the amount a day and its state. */
class DailyGiving(val productCode: String, var amount: Long, var status: String, val since: Date, var until: Date? = null)

/** A donation paid: to which programme, how much, from whom and with what prayer. */
class Donation(val userId: String, val product: CatalogProduct, val amount: Long, val donor: String, val phone: String, val email: String, val prayer: String, val date: Date)

/**
 * A map written with its null values, as the catalogue's server writes them: the app reads a
 * missing "denom" as "" (a list of one free amount) and a null one as no list.
 */
@JsonAdapter(WithNulls.Adapter::class)
class WithNulls(val map: Map<String, Any?>) {
    class Adapter : TypeAdapter<WithNulls>() {
        override fun write(out: JsonWriter, value: WithNulls) = NULLS.toJson(value.map, Map::class.java, out)
        override fun read(reader: JsonReader): WithNulls = throw UnsupportedOperationException()
    }

    private companion object {
        val NULLS = GsonBuilder().serializeNulls().disableHtmlEscaping().create()
    }
}

private fun day(date: Date?) = date?.let { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(it) } ?: ""

private fun DailyGiving.toJson() = mapOf(
    "vtype" to productCode, "amount" to amount, "failed_count" to 0, "status" to status,
    "subscribe_date" to day(since), "unsubscribe_date" to day(until)
)

private fun donationProduct(code: String?): CatalogProduct =
    DONATION_PRODUCTS.firstOrNull { it.code == code } ?: throw Refusal(reply(RC_NOT_FOUND, "Program donasi tidak ditemukan"))

private fun paid(user: StubUser, entry: LedgerEntry, productName: String): Reply = ok(
    "productCode" to entry.productCode, "username" to user.mobile, "balance" to user.balance, "referenceNumber" to entry.refNo,
    "amount" to entry.amount, "receipt" to entry.receiptText, "productName" to productName, "transactionDateTime" to entry.apiDate
)

/** Donations and zakat (zis/payment), daily giving (subscribe, change, stop, info), the month's total and the commodity prices. */
internal fun StubServer.donationRoutes() {
    // The app sends the programme's biller code and id crossed (zisProductId, zisBillerCode): either order is read.
    route("POST", TP + "zis/payment") { c ->
        val user = payer(c)
        val ids = setOf(c.str("zisProductId"), c.str("zisBillerCode"))
        val product = DONATION_PRODUCTS.firstOrNull { it.id.toString() in ids && it.biller?.first in ids }
            ?: return@route reply(RC_NOT_FOUND, "Program donasi tidak ditemukan")
        val amount = c.str("amount")?.toLongOrNull()?.takeIf { it > 0 } ?: return@route reply(RC_INVALID, "Nominal donasi tidak valid")
        val total = amount + product.fee
        val donor = c.str("name").orEmpty().ifBlank { user.fullName }
        val entry = debit(user, "DONASI", "${product.name} ${product.biller!!.second}", total, listOfNotNull(
            "Program" to product.name, "Pengelola" to product.biller.second, "Donatur" to donor, "Nominal" to rupiah(amount),
            ("Biaya Admin" to rupiah(product.fee)).takeIf { product.fee > 0 }, c.str("pray")?.takeIf { it.isNotBlank() }?.let { "Doa" to it }
        ), product.code, product.biller.first)
        ppob1.donations.add(Donation(user.userId, product, amount, donor, c.str("hp").orEmpty(), c.str("email").orEmpty(), c.str("pray").orEmpty(), entry.date))
        paid(user, entry, "${product.name} ${product.biller.second}")
    }

    // Starting daily giving pays today's; later days are debited by the server each day.
    route("POST", TP + "sedekah-harian/subscribe") { c ->
        val user = payer(c)
        val product = donationProduct(c.str("vtype")).takeIf { it.subscription } ?: return@route reply(RC_INVALID, "Program ini tidak bisa dilanggan")
        if (ppob1.dailyGiving[user.userId]?.status == "SUBSCRIBE") return@route reply(RC_INVALID, "Anda sudah berlangganan sedekah harian")
        val amount = c.str("amount")?.toLongOrNull()?.takeIf { it > 0 } ?: return@route reply(RC_INVALID, "Nominal tidak valid")
        val entry = debit(user, "DONASI", "${product.name} ${product.biller!!.second}", amount,
            listOf("Program" to product.name, "Pengelola" to product.biller.second, "Nominal per Hari" to rupiah(amount)), product.code, product.biller.first)
        ppob1.dailyGiving[user.userId] = DailyGiving(product.code, amount, "SUBSCRIBE", entry.date)
        ppob1.donations.add(Donation(user.userId, product, amount, user.fullName, user.mobile, user.email.orEmpty(), "", entry.date))
        paid(user, entry, product.name)
    }

    // A new amount a day, from the next day's debit on.
    route("POST", TP + "sedekah-harian/change-amount") { c ->
        val user = payer(c)
        val giving = ppob1.dailyGiving[user.userId]?.takeIf { it.status == "SUBSCRIBE" && it.productCode == c.str("vtype") }
            ?: return@route reply(RC_NOT_FOUND, "Anda belum berlangganan sedekah harian")
        giving.amount = c.str("amount")?.toLongOrNull()?.takeIf { it > 0 } ?: return@route reply(RC_INVALID, "Nominal tidak valid")
        ok("productCode" to giving.productCode, "username" to user.mobile, "balance" to user.balance, "amount" to giving.amount,
            "receipt" to "Program:${donationProduct(giving.productCode).name};Nominal per Hari:${rupiah(giving.amount)};Mulai:Besok;",
            "productName" to donationProduct(giving.productCode).name)
    }

    route("POST", TP + "sedekah-harian/unsubscribe") { c ->
        val user = session(c.str("token"), c.str("username"))
        val giving = ppob1.dailyGiving[user.userId]?.takeIf { it.status == "SUBSCRIBE" && it.productCode == c.str("vtype") }
            ?: return@route reply(RC_NOT_FOUND, "Anda belum berlangganan sedekah harian")
        giving.status = "UNSUBSCRIBE"
        giving.until = Date()
        ok("responseData" to giving.toJson())
    }

    route("POST", "ph-user-service/sedekah-harian/info") { c ->
        val user = session(c.str("token"), c.str("username"))
        ok("responseData" to ppob1.dailyGiving[user.userId]?.takeIf { it.productCode == c.str("vtype") }?.toJson())
    }

    // What all donors gave this month through the app.
    route("GET", TP + "inquiry/donation/pppa") { _ ->
        val month = Calendar.getInstance().let { it.get(Calendar.YEAR) * 12 + it.get(Calendar.MONTH) }
        val total = ppob1.donations.filter { d -> Calendar.getInstance().apply { time = d.date }.let { it.get(Calendar.YEAR) * 12 + it.get(Calendar.MONTH) } == month }
            .sumOf { it.amount }
        ok("accountNumber" to "PPPA", "balance" to total)
    }

    route("GET", "api/harga-komoditi/all") { _ ->
        Reply(200, mapOf("data" to COMMODITIES.map { (name, unit, price) -> mapOf("nama" to name, "satuan" to unit, "harga" to price) }))
    }
}
