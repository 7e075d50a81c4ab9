package id.co.melmeria.stubs.server

private const val TP = "ph-transaction-processor/"

/**
 * A product as the catalogue lists it (the app's DenomModel): its category and group, how it is
 * paid ([processingCode] 1 prepaid, 2 billed: [billOf] reads the customer's bill), and for
 * donations the biller, the fixed amounts ([denom], "a,b,") and the daily-giving flag.
 */
class CatalogProduct(
    val id: Int, code: String, name: String, category: String, price: Long, fee: Long = 0,
    group: String, groupName: String, val processingCode: Int, val transactionType: String, val shortProduct: String,
    val subscription: Boolean = false, val biller: Pair<String, String>? = null, val denom: String? = null,
    val feeType: String? = null, private val billOf: ((String) -> PpobBill?)? = null
) : PpobProduct(code, name, price, fee, if (billOf != null) emptyMap() else null, category, group, groupName) {
    override fun bill(customer: String): PpobBill? = billOf?.invoke(customer)

    fun toJson(): Map<String, Any?> = mapOf(
        "id" to id, "mainProductCode" to code, "mainProductName" to name, "mainProductCategory" to category,
        "mainProductPrice" to price, "putProductPrice" to price, "mainProductPPN" to 0, "pictureUrl" to "https://cdn.example/product/${code.lowercase()}.png",
        "processingCode" to processingCode, "active" to true, "productGroup" to group, "productGroupName" to groupName,
        "marginCode" to "M0", "subCategory" to category, "transactionType" to transactionType, "shortProduct" to shortProduct,
        "denom" to denom, "mlm" to 0, "userCharge" to fee, "chargeMode" to "USER", "subscription" to subscription, "prodStatus" to 0,
        "billerName" to biller?.second, "billerCode" to biller?.first, "fee" to fee, "feeType" to feeType, "feeMax" to 0
    )
}

/** A BPJS Kesehatan member: the family's number of insured and the monthly premium each. */
private class BpjsMember(val name: String, val persons: Int, val premium: Long)

private val BPJS_MEMBERS = mapOf(
    "0001234567890" to BpjsMember("Budi Santoso", 3, 35_000),
    "0009876543210" to BpjsMember("Siti Aminah", 1, 150_000)
)

/** Indonesian migrant workers' (PMI) BPJS: a payment code, the worker's NIK, name and contribution. */
private class PmiBill(val ktp: String, val name: String, val amount: Long)

private val PMI_BILLS = mapOf("8800123456789012" to PmiBill("3171010509870001", "Sri Wahyuni", 370_000))

/** A customer's bill with the name on it. */
private class NamedBill(val name: String, val amount: Long, vararg val rows: Pair<String, String>) {
    fun toBill() = PpobBill(amount, listOf("Nama" to name) + rows)
}

private val GAS_BILLS = mapOf(
    "0110012345" to NamedBill("Hendra Wijaya", 96_500, "Pemakaian" to "24 m3"),
    "0110067890" to NamedBill("Dewi Kartika", 152_300, "Pemakaian" to "41 m3")
)

private val INSTALMENTS = mapOf(
    "ANGFIF" to mapOf("101200345678" to NamedBill("Budi Santoso", 215_000, "Angsuran Ke" to "5 dari 12")),
    "ANGADR" to mapOf("041200987654" to NamedBill("Ahmad Fauzi", 1_250_000, "Angsuran Ke" to "14 dari 36")),
    "ANGWOM" to emptyMap()
)

private fun game(id: Int, code: String, name: String, price: Long, group: String, groupName: String) =
    CatalogProduct(id, code, name, "Voucher_Game", price, 0, group, groupName, 1, "Pembelian", "Voucher Game")

private fun instalment(id: Int, code: String, name: String) = CatalogProduct(
    id, code, name, "Angsuran", 0, 2_500, code, name, 2, "Pembayaran", "Angsuran",
    billOf = { INSTALMENTS[code]?.get(it)?.toBill() })

/**
 * The bills and vouchers of the first part: BPJS (Kesehatan by months "number:months" and PMI
 * "code:NIK"), game vouchers, instalments and gas; Payment.kt's transaction/ppob pays them.
 */
val BILLS_PART1: List<CatalogProduct> = listOf(
    CatalogProduct(201, "PAYBPJS", "BPJS Kesehatan", "BPJS", 0, 2_500, "BPJS", "BPJS Kesehatan", 2, "Pembayaran", "BPJS Kesehatan",
        subscription = true, billOf = { customer ->
            val member = BPJS_MEMBERS[customer.substringBefore(':')]
            val months = customer.substringAfter(':', "1").toIntOrNull()?.takeIf { it in 1..12 }
            if (member == null || months == null) null
            else PpobBill(member.persons * member.premium * months,
                listOf("Nama" to member.name, "Jumlah Peserta" to "${member.persons} orang", "Jumlah Bulan" to "$months bulan"))
        }),
    CatalogProduct(202, "BPJSPMI", "BPJS Ketenagakerjaan PMI", "BPJS", 0, 2_500, "BPJS", "BPJS Ketenagakerjaan PMI", 2, "Pembayaran", "BPJS PMI",
        billOf = { customer ->
            PMI_BILLS[customer.substringBefore(':')]?.takeIf { it.ktp == customer.substringAfter(':') }
                ?.let { PpobBill(it.amount, listOf("Nama" to it.name, "NIK" to it.ktp)) }
        }),
    game(301, "MLBB86", "86 Diamonds", 20_000, "MLBB", "Mobile Legends"),
    game(302, "MLBB172", "172 Diamonds", 40_000, "MLBB", "Mobile Legends"),
    game(303, "FF70", "70 Diamonds", 10_000, "FF", "Free Fire"),
    game(304, "FF140", "140 Diamonds", 20_000, "FF", "Free Fire"),
    instalment(401, "ANGFIF", "FIF Group"),
    instalment(402, "ANGADR", "Adira Finance"),
    instalment(403, "ANGWOM", "WOM Finance"),
    CatalogProduct(501, "GASPGN", "PGN Gas", "Gas", 0, 2_500, "GAS", "Perusahaan Gas Negara", 2, "Pembayaran", "Gas PGN",
        billOf = { GAS_BILLS[it]?.toBill() })
)

/** A user's BPJS auto-debit: the member number and name, and the day of the month it is paid. */
class AutoDebit(val billingNo: String, val billingName: String, val day: Int)

/** The first bills part's records: auto-debits, daily giving, donations and insurance policies. */
class Ppob1Data {
    val autoDebits = HashMap<String, AutoDebit>()
    val dailyGiving = HashMap<String, DailyGiving>()
    val donations = ArrayList<Donation>()
    val policies = ArrayList<Policy>()
}

private fun AutoDebit.toJson() = mapOf("billingNo" to billingNo, "billingName" to billingName, "autodebetDate" to day)

/** The BPJS auto-debit: its info, subscribe and unsubscribe. */
internal fun StubServer.ppob1Routes() {
    route("POST", TP + "bpjs-autodebet/info") { c ->
        val user = session(c.str("token"), c.str("username"))
        ppob1.autoDebits[user.userId]?.let { ok("responseData" to it.toJson()) }
            ?: reply(RC_NOT_FOUND, "Belum berlangganan autodebet BPJS")
    }

    route("POST", TP + "bpjs-autodebet/subscribe") { c ->
        val user = payer(c)
        val day = c.int("autodebetDate")?.takeIf { it in 1..28 } ?: return@route reply(RC_INVALID, "Tanggal autodebet harus 1 sampai 28")
        val billingNo = c.need("billingNo")
        val member = BPJS_MEMBERS[billingNo] ?: return@route reply(RC_NOT_FOUND, "Nomor peserta tidak terdaftar")
        if (ppob1.autoDebits.containsKey(user.userId)) return@route reply(RC_INVALID, "Anda sudah berlangganan autodebet BPJS")
        val autoDebit = AutoDebit(billingNo, member.name, day)
        ppob1.autoDebits[user.userId] = autoDebit
        ok("responseData" to autoDebit.toJson())
    }

    route("POST", TP + "bpjs-autodebet/unsubscribe") { c ->
        val user = session(c.str("token"), c.str("username"))
        val autoDebit = ppob1.autoDebits[user.userId]?.takeIf { it.billingNo == c.str("billingNo") }
            ?: return@route reply(RC_NOT_FOUND, "Autodebet tidak ditemukan")
        ppob1.autoDebits.remove(user.userId)
        ok("responseData" to autoDebit.toJson())
    }
}
