package id.co.melmeria.stubs.server

import kotlin.random.Random

// Stand-in data and endpoints of the bill screens, part 2: the operators by number prefix, the
// product catalogue (ph-product) that mobile credit, data packages, electricity, water, postpaid
// phone, Telkom and TV/internet list, and pesantren cash. The products are paid through
// Payment.kt's transaction/ppob, which looks them up in PPOB_PRODUCTS.

private const val PH = "ph-product/ph/"
private const val PESANTREN = "ph-transaction-processor/transaction/pesantren/"
private const val PICTURES = "https://cdn.example/operator/"

/** A mobile operator: its code (the product group), its name and the first four digits of its numbers. */
class Operator(val code: String, val name: String, val prefixes: List<String>)

val OPERATORS = listOf(
    Operator("TSEL", "Telkomsel", listOf("0811", "0812", "0813", "0821", "0822", "0823", "0851", "0852", "0853")),
    Operator("ISAT", "Indosat", listOf("0814", "0815", "0816", "0855", "0856", "0857", "0858")),
    Operator("XL", "XL", listOf("0817", "0818", "0819", "0859", "0877", "0878")),
    Operator("AXIS", "Axis", listOf("0831", "0832", "0833", "0838")),
    Operator("THREE", "Tri", listOf("0895", "0896", "0897", "0898", "0899")),
    Operator("SMART", "Smartfren", (1..9).map { "088$it" })
)

private fun thousands(n: Long) = rupiah(n).removePrefix("Rp ")

private fun pulsa(op: Operator, nominal: Long, price: Long) = PpobProduct(
    op.code + nominal / 1000, "Pulsa ${op.name} ${thousands(nominal)}", price,
    category = "Pulsa", group = op.code, groupName = op.name, label = thousands(nominal)
)

private fun data(op: Operator, code: String, label: String, sub: String, price: Long) = PpobProduct(
    op.code + code, "${op.name} $sub $label", price, category = "Paket_Data", group = op.code, groupName = op.name,
    label = label, subCategory = sub
)

/** A bill of [category] from [group], with the customers' [bills] and names. */
private fun bill(code: String, name: String, category: String, group: String, fee: Long, bills: Map<String, Pair<Long, String>>) =
    PpobProduct(code, name, 0, fee, bills.mapValues { it.value.first }, category, group, name, "Tagihan", customers = bills.mapValues { it.value.second })

/** PLN prepaid meters (11 digits) and customer numbers (12), with their owners. */
private val METERS = mapOf("14234567890" to "Budi Santoso", "14298765432" to "Ahmad Fauzi", "532100123456" to "Siti Aminah", "14255501234" to "Rudi Hartono")

/** The meters whose token PLN is slow to send: their payment is pending ("86"). */
val PENDING_METERS = setOf("14255501234")

/** A 20-digit prepaid electricity token, in groups of four. */
private fun plnToken() = "Token" to (1..5).joinToString("-") { "%04d".format(Random.nextInt(10_000)) }

private fun tv(group: String, code: String, name: String, price: Long) =
    PpobProduct(code, "$group $name", price, category = "Tvinternet_pre", group = group, label = name)

/** Mobile credit, data packages, PLN, PDAM, postpaid phone, Telkom and TV/internet (Payment.kt adds them to PPOB_PRODUCTS). */
val BILLS2_PRODUCTS: List<PpobProduct> = OPERATORS.first().let { tsel ->
    listOf(pulsa(tsel, 5_000, 6_000), pulsa(tsel, 50_000, 50_250), pulsa(tsel, 100_000, 99_500))
} + OPERATORS.drop(1).flatMap { op -> listOf(10_000L, 25_000L, 50_000L).map { pulsa(op, it, it + 750) } } +
    OPERATORS.take(3).flatMap { op ->
        listOf(
            data(op, "D2", "2 GB / 7 Hari", "Internet", 25_000), data(op, "D8", "8 GB / 30 Hari", "Internet", 75_000),
            data(op, "C15", "15 GB + Nelpon / 30 Hari", "Combo", 110_000)
        )
    } +
    listOf(20_000L, 50_000L, 100_000L, 200_000L, 500_000L).map {
        PpobProduct("PLN${it / 1000}", "Token PLN ${thousands(it)}", it, 2_500, category = "PLN_pre", group = "PLN",
            groupName = "PLN Prabayar", label = thousands(it), customers = METERS, issue = ::plnToken)
    } + listOf(
        bill("PLNPOST", "PLN Pascabayar", "PLN_post", "PLN", 2_500,
            mapOf("532100123456" to (187_450L to "Siti Aminah"), "532100654321" to (412_000L to "Budi Santoso"))),
        bill("PDAMJKT", "PDAM DKI Jakarta", "PDAM", "PDAM", 2_500, mapOf("100200300" to (96_300L to "Budi Santoso"))),
        bill("PDAMBDG", "PDAM Kota Bandung", "PDAM", "PDAM", 2_500, mapOf("2001234567" to (74_200L to "Ahmad Fauzi"))),
        bill("PDAMSBY", "PDAM Kota Surabaya", "PDAM", "PDAM", 2_500, mapOf("300456789" to (120_000L to "Siti Aminah"))),
        bill("PDAMBTM", "PDAM Batam", "PDAM", "PDAM", 2_000, mapOf("4521" to (58_000L to "Rudi Hartono"))),
        bill("MATRIX", "Indosat Matrix", "Tagihan_Ponsel", "ISAT", 2_500, mapOf("081577770001" to (110_000L to "Ahmad Fauzi"))),
        bill("XLPOST", "XL Prioritas", "Tagihan_Ponsel", "XL", 2_500, mapOf("081777770002" to (99_000L to "Siti Aminah"))),
        bill("TELKOMPSTN", "Telkom Telepon Rumah", "Telkom", "TELKOM", 2_500, mapOf("0215551234" to (185_000L to "Budi Santoso"))),
        bill("INDIHOME", "Telkom IndiHome", "Telkom", "TELKOM", 2_500, mapOf("122334455667" to (345_000L to "Budi Santoso"))),
        tv("K-Vision", "KVBASIC", "Paket Basic 30 Hari", 50_000), tv("K-Vision", "KVSPORT", "Paket Sport 30 Hari", 85_000),
        tv("Nex Parabola", "NEXFAM", "Paket Keluarga 30 Hari", 60_000), tv("Nex Parabola", "NEXSPORT", "Paket Sport 30 Hari", 99_000),
        bill("FIRSTMEDIA", "First Media", "Tvinternet_post", "First Media", 2_500, mapOf("501234567" to (199_000L to "Budi Santoso"))),
        bill("MNCVISION", "MNC Vision", "Tvinternet_post", "MNC Vision", 2_500, mapOf("702233445" to (229_000L to "Siti Aminah")))
    )

private val PURCHASES = mapOf("Pulsa" to "Pembelian Pulsa", "Paket_Data" to "Pembelian Paket Data", "PLN_pre" to "Pembelian Token")

/** A product as the catalogue lists it (the app's DenomModel); the price includes the fee. */
private fun PpobProduct.toDenom(): Map<String, Any?> = mapOf(
    "id" to PPOB_PRODUCTS.indexOf(this) + 1, "mainProductCode" to code, "mainProductName" to name,
    "mainProductCategory" to category, "mainProductPrice" to price + fee, "putProductPrice" to price + fee,
    "pictureUrl" to "$PICTURES${group.lowercase()}.png", "processingCode" to if (inquired) 2 else 1, "active" to true,
    "productGroup" to group, "productGroupName" to groupName, "subCategory" to subCategory,
    "transactionType" to if (bills != null) "Pembayaran" else PURCHASES[category] ?: "Pembelian", "shortProduct" to label, "denom" to label,
    "userCharge" to fee, "fee" to fee, "prodStatus" to 0
)

/** A pesantren: its students (NIS to name) and the fee of a top-up. */
class Pesantren(val code: String, val name: String, val fee: Long, val santri: Map<String, String>)

val PESANTRENS = listOf(
    Pesantren("PS001", "Pondok Pesantren Darussalam", 2_500, mapOf("20230001" to "Ahmad Zaki", "20230002" to "Fatimah Azzahra")),
    Pesantren("PS002", "Pondok Pesantren Al-Hikmah", 2_000, mapOf("19120345" to "Muhammad Rizki"))
)

private val PESANTREN_AMOUNTS = listOf(50_000L, 100_000L, 200_000L, 500_000L)

/** Pesantren cash: each student's balance (pesantren code and NIS) and each user's pending top-up. */
class PesantrenData {
    val balances = HashMap<Pair<String, String>, Long>()
    val inquiries = HashMap<Triple<String, String, String>, Long>()
}

private fun Call.pesantren(key: String = "pesantrenCode"): Pesantren =
    PESANTRENS.firstOrNull { it.code == need(key) } ?: throw Refusal(reply(RC_NOT_FOUND, "Pesantren tidak ditemukan"))

/** The catalogue by category and operator, the operators' prefixes, and pesantren cash. */
internal fun StubServer.bills2Routes() {
    route("GET", PH + "prefix/operator") {
        Reply(200, OPERATORS.flatMap { op -> op.prefixes.map { mapOf("prefix" to it, "operator" to op.name, "operatorCode" to op.code) } })
    }

    // Cheapest first; "?subscription=" keeps those that can be subscribed to, or not (the first bills part's products and donations).
    route("GET", PH + "product/{category}") { c ->
        val subscription = c.query["subscription"]?.toBoolean()
        Reply(200, (PPOB_PRODUCTS + DONATION_PRODUCTS)
            .filter { it.category.equals(c.path("category"), true) && (subscription == null || (it as? CatalogProduct)?.subscription == subscription) }
            .sortedBy { it.price }.map { if (it is CatalogProduct) WithNulls(it.toJson()) else it.toDenom() })
    }

    route("GET", PH + "product.category.group/{category}/{group}") { c ->
        Reply(200, PPOB_PRODUCTS.filter { it.category == c.path("category") && it.group.equals(c.path("group"), true) }
            .sortedBy { it.price }.map { it.toDenom() })
    }

    route("POST", PESANTREN + "get") { c ->
        session(c.str("token"), c.str("username"))
        ok("result" to PESANTRENS.map { mapOf("code" to it.code, "name" to it.name, "fee" to it.fee.toString()) })
    }

    // The app sends the pesantren's code as customerNumber here.
    route("POST", PESANTREN + "denom") { c ->
        session(c.str("token"), c.str("username"))
        val pesantren = c.pesantren("customerNumber")
        ok("result" to PESANTREN_AMOUNTS.map { mapOf("amount" to it, "fee" to pesantren.fee, "total" to it + pesantren.fee) })
    }

    route("POST", PESANTREN + "inquiry") { c ->
        val user = session(c.str("token"), c.str("username"))
        val pesantren = c.pesantren()
        val nis = c.need("customerNumber")
        val name = pesantren.santri[nis] ?: return@route reply(RC_NOT_FOUND, "NIS tidak terdaftar di ${pesantren.name}")
        val amount = c.int("amount")?.toLong()?.takeIf { it in PESANTREN_AMOUNTS } ?: return@route reply(RC_INVALID, "Nominal tidak valid")
        pesantrenCash.inquiries[Triple(user.userId, pesantren.code, nis)] = amount
        ok("result" to mapOf(
            "pesantrenCode" to pesantren.code, "pesantrenName" to pesantren.name, "customerNumber" to nis, "customerName" to name,
            "pesantrenBalance" to (pesantrenCash.balances[pesantren.code to nis] ?: 0), "amount" to amount, "fee" to pesantren.fee,
            "total" to amount + pesantren.fee
        ))
    }

    // Pays the user's last inquiry for this student: the balance moves to the student's pesantren cash.
    route("POST", PESANTREN + "payment") { c ->
        val user = payer(c)
        val pesantren = c.pesantren()
        val nis = c.need("customerNumber")
        val amount = pesantrenCash.inquiries[Triple(user.userId, pesantren.code, nis)]
            ?: return@route reply(RC_INVALID, "Silahkan inquiry terlebih dahulu")
        val name = pesantren.santri.getValue(nis)
        val total = amount + pesantren.fee
        val entry = debit(user, "PESANTREN", "Pesantren Cash ${pesantren.name} $nis", total, listOf(
            "Pesantren" to pesantren.name, "NIS" to nis, "Nama" to name, "Nominal" to rupiah(amount),
            "Biaya Admin" to rupiah(pesantren.fee), "Total Bayar" to rupiah(total)
        ), pesantren.code, nis)
        pesantrenCash.inquiries.remove(Triple(user.userId, pesantren.code, nis))
        val balance = (pesantrenCash.balances[pesantren.code to nis] ?: 0) + amount
        pesantrenCash.balances[pesantren.code to nis] = balance
        ok("result" to mapOf(
            "referenceNumber" to entry.refNo, "pesantrenCode" to pesantren.code, "pesantrenName" to pesantren.name,
            "customerNumber" to nis, "customerName" to name, "pesantrenBalance" to balance.toString(), "amount" to amount,
            "fee" to pesantren.fee, "total" to total, "receipt" to entry.receiptText
        ))
    }
}
