package id.co.melmeria.stubs.server

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID
import kotlin.math.ceil

private const val TP = "ph-transaction-processor/"

/** A customer's bill: its amount and the receipt rows that tell it (name, period...). */
class PpobBill(val amount: Long, val rows: List<Pair<String, String>> = emptyList())

/**
 * A PPOB product: prepaid ([bills] null, paid at stage 1) or billed per customer (inquiry, then stage 2).
 * The product catalogue (Bills2.kt) lists it under [category] and the operator or provider [group],
 * showing [label]. A prepaid product that knows its [customers] (names by number, e.g. PLN meters)
 * asks an inquiry too; [issue] makes a receipt row at payment (the PLN token).
 */
open class PpobProduct(
    val code: String, val name: String, val price: Long, val fee: Long = 0, val bills: Map<String, Long>? = null,
    val category: String = "", val group: String = "", val groupName: String = group, val label: String = name,
    val subCategory: String = "", val customers: Map<String, String> = emptyMap(), val issue: (() -> Pair<String, String>)? = null
) {
    /** Paid at stage 2 after an inquiry. */
    val inquired: Boolean get() = bills != null || customers.isNotEmpty()

    /** The bill of [customer] (the number, then the ":" parts its screen adds), or the price for a known customer; null when there is none. */
    open fun bill(customer: String): PpobBill? = (if (bills != null) bills[customer] else price.takeIf { customer in customers })
        ?.let { amount -> PpobBill(amount, listOfNotNull(customers[customer]?.let { "Nama" to it })) }
}

/** The PPOB products the confirmation pays. */
val PPOB_PRODUCTS = listOf(
    PpobProduct("TSEL10", "Pulsa Telkomsel 10.000", 10_500, category = "Pulsa", group = "TSEL", groupName = "Telkomsel", label = "10.000"),
    PpobProduct("TSEL25", "Pulsa Telkomsel 25.000", 25_250, category = "Pulsa", group = "TSEL", groupName = "Telkomsel", label = "25.000"),
    PpobProduct("HALO", "Telkomsel Halo", 0, 2_500, bills = mapOf("081377778888" to 154_000L, "081377779999" to 87_500L),
        category = "Tagihan_Ponsel", group = "TSEL", groupName = "Telkomsel Halo", label = "Tagihan", customers = mapOf("081377778888" to "Rudi Hartono", "081377779999" to "Dewi Lestari"))
) + BILLS2_PRODUCTS + BILLS_PART1

/** A merchant: its PAN (sub-tag 01 of a QR account template) and NMID (sub-tag 02 of tag 51). */
class Merchant(val pan: String, val nmid: String, val name: String, val city: String, val site: String = "", val logo: String = "")

val MERCHANTS = listOf(
    Merchant("936000140000000123", "ID1020030405060", "Warung Bu Sri", "JAKARTA"),
    Merchant("936000140000000456", "ID1020030405070", "Toko Buku Pelita", "BANDUNG"),
    Merchant("936000140000000789", "ID1020030405080", "Tokoku Online", "JAKARTA", "tokoku.example", "https://cdn.example/merchant/tokoku.png")
)

private class Mentor(val code: String, val name: String, val phone: String)

private val MENTORS = listOf(Mentor("MTR001", "Ahmad Fauzi", "081277770001"), Mentor("MTR002", "Dewi Kartika", "081277770002"))
private val AGENCIES = listOf("Agensi Jakarta Pusat", "Agensi Bandung")
private const val PARTNER_PRICE = 100_000L
private const val OWN_QR = "ID.CO.MELMERIA"

class PpobInquiry(val id: String, val userId: String, val product: PpobProduct, val customer: String, val amount: Long)

class QrPayment(
    val id: String, val userId: String, val merchant: Merchant, val closed: Boolean, val total: Long, var paid: Boolean = false
)

class OtpRequest(
    val id: String, val userId: String, val merchant: Merchant, val amount: Long, val fee: Long,
    val invoice: String, val desc: String, val expiresAt: Long, var status: String = "PENDING"
)

class Partner(val mentor: String, val agency: String)

/** The payment area's records: pending PPOB inquiries and QR payments, one-time payment requests, merchant balances, partners. */
class PaymentData {
    val inquiries = HashMap<String, PpobInquiry>()
    val qr = HashMap<String, QrPayment>()
    val otp = HashMap<String, OtpRequest>()
    val merchantBalance = HashMap<String, Long>()
    val partners = HashMap<String, Partner>()
    /** The bills paid, as (product code, customer number). */
    val paidBills = HashSet<Pair<String, String>>()
}

/** A merchant's request that [mobile] pay [amount] with a PIN (the one-time payment), valid [validSeconds]. */
@JvmOverloads
fun StubState.requestPayment(
    mobile: String, merchantPan: String, amount: Long, invoice: String, desc: String = "",
    requestId: String = UUID.randomUUID().toString().replace("-", ""), validSeconds: Long = 900, fee: Long = 0
): OtpRequest = synchronized(this) {
    val user = userByMobile(mobile) ?: throw IllegalArgumentException("unknown user $mobile")
    val merchant = MERCHANTS.first { it.pan == merchantPan }
    OtpRequest(requestId, user.userId, merchant, amount, fee, invoice, desc, System.currentTimeMillis() + validSeconds * 1000)
        .also { payments.otp[it.id] = it }
}

/** The reply fields of a paid transaction, in the PayPpobResponse form. */
private fun paidFields(user: StubUser, entry: LedgerEntry, productName: String, customer: String?) = arrayOf(
    "productCode" to entry.productCode, "username" to user.mobile, "customerNumber" to customer, "balance" to user.balance,
    "referenceNumber" to entry.refNo, "amount" to entry.amount, "receipt" to entry.receiptText, "productName" to productName,
    "transactionDateTime" to entry.apiDate
)

private fun paidReply(user: StubUser, entry: LedgerEntry, productName: String, customer: String?, vararg more: Pair<String, Any?>): Reply =
    ok(*paidFields(user, entry, productName, customer), *more)

/**
 * A payment made that the biller has not confirmed in time: status "86" as an HTTP error (504, its
 * gateway's time-out), with the paid fields in the body.
 */
private fun pendingReply(user: StubUser, entry: LedgerEntry, productName: String, customer: String?): Reply =
    failure(504, RC_PENDING, "Transaksi sedang diproses", *paidFields(user, entry, productName, customer))

/** EMV tag-length-value pairs; null when the text is not TLV throughout. */
private fun tlv(text: String): Map<String, String>? {
    val out = LinkedHashMap<String, String>()
    var i = 0
    while (i < text.length) {
        if (i + 4 > text.length) return null
        val len = text.substring(i + 2, i + 4).toIntOrNull() ?: return null
        if (i + 4 + len > text.length) return null
        out[text.substring(i, i + 2)] = text.substring(i + 4, i + 4 + len)
        i += 4 + len
    }
    return out
}

/** CRC-16/CCITT-FALSE, the checksum in tag 63 of an EMV QR. */
private fun crc16(text: String): String {
    var crc = 0xFFFF
    text.toByteArray().forEach { byte ->
        crc = crc xor ((byte.toInt() and 0xFF) shl 8)
        repeat(8) { crc = if (crc and 0x8000 != 0) (crc shl 1) xor 0x1021 else crc shl 1 }
    }
    return "%04X".format(crc and 0xFFFF)
}

/** The top-level tags of an EMV QR (QRIS or the app's own), when its format and CRC hold. */
private fun emvQr(text: String): Map<String, String>? {
    val tags = tlv(text.trim()) ?: return null
    val crc = tags["63"] ?: return null
    if (tags["00"] != "01" || !crc.equals(crc16(text.trim().dropLast(4)), true)) return null
    return tags
}

private fun amountOf(text: String?): Long? = text?.toBigDecimalOrNull()?.let { ceil(it.toDouble()).toLong() }

private fun StubState.pendingOtp(c: Call, user: StubUser): OtpRequest {
    val request = payments.otp[c.need("requestId")]?.takeIf { it.userId == user.userId }
        ?: throw Refusal(reply(RC_NOT_FOUND, "Permintaan pembayaran tidak ditemukan"))
    if (request.status == "PENDING" && request.expiresAt < System.currentTimeMillis()) request.status = "EXPIRED"
    return when (request.status) {
        "PENDING" -> request
        "PAID" -> throw Refusal(reply(RC_INVALID, "Pembayaran ini sudah dibayar"))
        "EXPIRED" -> throw Refusal(reply(RC_INVALID, "Waktu pembayaran habis"))
        else -> throw Refusal(reply(RC_INVALID, "Pembayaran ini sudah dibatalkan"))
    }
}

private fun StubState.payMerchant(merchant: Merchant, amount: Long) {
    payments.merchantBalance[merchant.pan] = (payments.merchantBalance[merchant.pan] ?: 0) + amount
}

/**
 * Payments: PPOB inquiry and pay (stage 1 prepaid, stage 2 after an inquiry), QR inquiry and pay,
 * the one-time payment (inquiry, pay, cancel) and the partner upgrade. Each pay checks the PIN and
 * moves the balance through the ledger.
 */
internal fun StubServer.paymentRoutes() {
    // One path for the inquiry (no PIN) and both pay stages; processingCode 2 with an inquiryId pays the inquiry.
    route("POST", TP + "transaction/ppob") { c ->
        val product = PPOB_PRODUCTS.firstOrNull { it.code == c.str("productCode") } ?: return@route reply(RC_NOT_FOUND, "Produk tidak ditemukan")
        val customer = c.need("customerNumber")
        val number = customer.substringBefore(':')
        if (c.str("password") == null) {
            val user = session(c.str("token"), c.str("username"))
            if (product.code to number in payments.paidBills) return@route reply(RC_INVALID, "Tagihan sudah dibayar")
            val bill = product.bill(customer)
                ?: return@route reply(RC_NOT_FOUND, if (product.bills != null) "Tagihan tidak ditemukan" else "Nomor pelanggan tidak ditemukan")
            val inquiry = PpobInquiry(UUID.randomUUID().toString(), user.userId, product, customer, bill.amount + product.fee)
            payments.inquiries[inquiry.id] = inquiry
            val receipt = "Produk:${product.name};Nomor:$number;" + bill.rows.joinToString("") { "${it.first}:${it.second};" } +
                "${if (product.bills != null) "Tagihan" else "Harga"}:${rupiah(bill.amount)};Biaya Admin:${rupiah(product.fee)};"
            return@route ok(
                "productCode" to product.code, "customerNumber" to customer, "username" to user.mobile, "balance" to user.balance,
                "amount" to inquiry.amount, "receipt" to receipt, "productName" to product.name, "inquiryId" to inquiry.id
            )
        }
        val user = payer(c)
        val amount = if (c.int("processingCode") == 2) {
            val inquiry = payments.inquiries[c.str("inquiryId").orEmpty()]
                ?.takeIf { it.userId == user.userId && it.product == product && it.customer == customer }
                ?: return@route reply(RC_INVALID, "Silahkan inquiry terlebih dahulu")
            if (product.code to number in payments.paidBills) return@route reply(RC_INVALID, "Tagihan sudah dibayar")
            payments.inquiries.remove(inquiry.id)
            inquiry.amount
        } else {
            if (product.inquired) return@route reply(RC_INVALID, "Produk ini perlu inquiry terlebih dahulu")
            product.price + product.fee
        }
        // PLN holds back the token of a pending meter: paid, the token to follow; the total is the receipt's last row
        val pending = product.issue != null && number in PENDING_METERS
        val entry = debit(user, "PPOB", "${product.name} $number", amount,
            listOfNotNull("Produk" to product.name, "Nomor" to number, if (pending) "Status" to "Menunggu token dari PLN" else product.issue?.invoke(),
                "Total Bayar" to rupiah(amount)),
            product.code, number, put = c.int("put") == 1)
        if (product.bills != null) payments.paidBills.add(product.code to number)
        if (pending) pendingReply(user, entry, product.name, customer) else paidReply(user, entry, product.name, customer)
    }

    route("POST", "qr/inquiry") { c ->
        val user = session(c.str("token"), c.str("username"))
        val tags = emvQr(c.need("qrRawData")) ?: return@route reply(RC_INVALID, "Format QR tidak didukung")
        val templates = (26..51).mapNotNull { tags[it.toString()]?.let(::tlv) }
        val qrType = if (tags["01"] == "12") "dynamic" else "static"
        val own = templates.firstOrNull { it["00"] == OWN_QR }
        if (own != null) {
            // the app's own QR (My ID): a MelmeRia account to transfer to, not a merchant
            val target = userByMobile(own["01"]) ?: return@route notFound("Pengguna tidak ditemukan")
            return@route ok(
                "paymentId" to "", "paymentType" to "", "totalAmount" to "0", "receipt" to "",
                "qrData" to mapOf(
                    "qrType" to qrType, "acquiringName" to "MELMERIA", "customerPAN" to target.mobile,
                    "merchantCategoryCode" to tags["52"], "trxCurrencyCode" to tags["53"], "countryCode" to tags["58"],
                    "merchantName" to target.fullName, "merchantCity" to tags["60"]
                )
            )
        }
        val merchant = MERCHANTS.firstOrNull { m -> templates.any { it["01"] == m.pan || it["02"] == m.nmid } }
            ?: return@route reply(RC_NOT_FOUND, "Merchant tidak terdaftar")
        if (tags["53"] != "360") return@route reply(RC_INVALID, "Mata uang tidak didukung")
        val amount = tags["54"]?.let { amountOf(it) ?: return@route reply(RC_INVALID, "Format QR tidak didukung") }
        // 02: a fixed tip (tag 56), 03: a percentage of the amount (tag 57)
        val tip = when (tags["55"]) {
            "02" -> amountOf(tags["56"]) ?: 0L
            "03" -> amount?.let { ceil(it * (tags["57"]?.toDoubleOrNull() ?: 0.0) / 100).toLong() } ?: 0L
            else -> 0L
        }
        val payment = QrPayment(UUID.randomUUID().toString(), user.userId, merchant, amount != null, amount?.plus(tip) ?: 0)
        payments.qr[payment.id] = payment
        ok(
            "paymentId" to payment.id, "paymentType" to if (payment.closed) "CLOSED" else "OPEN",
            "totalAmount" to payment.total.toString(), "receipt" to "Merchant:${merchant.name};Kota:${merchant.city};",
            "qrData" to mapOf(
                "qrType" to qrType, "acquiringName" to "QRIS", "customerPAN" to merchant.pan, "merchantCategoryCode" to tags["52"],
                "trxCurrencyCode" to tags["53"], "trxAmount" to amount?.toString(), "tipAmount" to tags["56"],
                "trxFeePercentage" to tags["57"], "tipIndicator" to tags["55"], "countryCode" to tags["58"],
                "merchantName" to merchant.name, "merchantCity" to merchant.city, "postalCode" to tags["61"],
                "additionalData" to tags["62"], "invoiceNumber" to tags["62"]?.let(::tlv)?.get("01")
            )
        )
    }

    route("POST", "qr/payment") { c ->
        val user = payer(c)
        val payment = payments.qr[c.need("paymentId")]?.takeIf { it.userId == user.userId && !it.paid }
            ?: return@route reply(RC_NOT_FOUND, "Transaksi QR tidak ditemukan, silakan pindai ulang")
        val amount = amountOf(c.str("totalAmount")) ?: return@route reply(RC_INVALID, "Nominal tidak valid")
        if (payment.closed && amount != payment.total) return@route reply(RC_INVALID, "Nominal tidak sesuai dengan QR")
        val entry = debit(user, "QR", "Pembayaran QR ${payment.merchant.name}", amount,
            listOf("Merchant" to payment.merchant.name, "Kota" to payment.merchant.city, "Total Bayar" to rupiah(amount)),
            counterparty = payment.merchant.pan)
        payment.paid = true
        payMerchant(payment.merchant, amount)
        ok(
            "refNo" to entry.refNo, "totalAmount" to amount.toString(), "storeName" to payment.merchant.name,
            "productName" to "Pembayaran QR", "transactionDateTime" to entry.apiDate,
            "qrData" to mapOf("merchantName" to payment.merchant.name, "merchantCity" to payment.merchant.city),
            "receipt" to entry.receiptText
        )
    }

    route("POST", "otp/inq") { c ->
        val user = session(c.str("token"), c.str("username"))
        val request = pendingOtp(c, user)
        ok(
            "site" to request.merchant.site, "name" to request.merchant.name, "image" to request.merchant.logo,
            "partnerInv" to request.invoice, "desc" to request.desc, "amount" to request.amount, "fee" to request.fee,
            "status" to request.status, "timeLeft" to ((request.expiresAt - System.currentTimeMillis()) / 1000).toInt()
        )
    }

    // The app shows the reply's "receipt" as the payment's date.
    route("POST", "otp/payment") { c ->
        val user = payer(c)
        val request = pendingOtp(c, user)
        val total = request.amount + request.fee
        val entry = debit(user, "OTP", "Pembayaran ${request.merchant.name}", total,
            listOf("Merchant" to request.merchant.name, "No. Invoice" to request.invoice, "Total Bayar" to rupiah(total)),
            counterparty = request.merchant.pan)
        request.status = "PAID"
        payMerchant(request.merchant, total)
        paidReply(user, entry, "Pembayaran Merchant", request.invoice,
            "receipt" to SimpleDateFormat("dd MMM yyyy HH:mm", Locale("in", "ID")).format(entry.date))
    }

    route("POST", "otp/cancel") { c ->
        val user = session(c.str("token"), c.str("username"))
        val request = pendingOtp(c, user)
        request.status = "CANCELLED"
        ok("name" to request.merchant.name, "partnerInv" to request.invoice, "amount" to request.amount, "status" to request.status)
    }

    // The partner upgrade (LISENSI): a mentor and an agency, paid once from the balance.
    for (path in listOf("transaction/payment/upgrade", "transaction/payment/upgrade/v2")) route("POST", TP + path) { c ->
        val user = payer(c)
        val mentor = MENTORS.firstOrNull { it.code == c.str("mentor") } ?: return@route reply(RC_NOT_FOUND, "Mentor tidak ditemukan")
        val agency = AGENCIES.firstOrNull { it == c.str("agency") } ?: return@route reply(RC_NOT_FOUND, "Agensi tidak ditemukan")
        if (payments.partners.containsKey(user.userId)) return@route reply(RC_INVALID, "Akun Anda sudah menjadi mitra")
        val entry = debit(user, "LISENSI", "Upgrade Mitra", PARTNER_PRICE,
            listOf("Produk" to "Upgrade Mitra", "Mentor" to "${mentor.name} (${mentor.phone})", "Agensi" to agency, "Total Bayar" to rupiah(PARTNER_PRICE)),
            mentor.code, agency)
        payments.partners[user.userId] = Partner(mentor.code, agency)
        paidReply(user, entry, "Upgrade Mitra", agency)
    }
}
