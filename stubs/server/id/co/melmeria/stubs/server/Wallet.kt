package id.co.melmeria.stubs.server

import java.util.Calendar
import java.util.Date
import java.util.UUID

private const val WALLET_TP = "ph-transaction-processor/"
private const val WALLET_US = "ph-user-service/"

/** The bank's answer when it holds no such account: the app shows it on the account field. */
const val RC_ACCOUNT_NOT_FOUND = "40"

/** A bank that takes transfers out of the wallet. */
class StubBank(val code: String, val name: String)

val BANKS = listOf(
    StubBank("014", "BANK BCA"), StubBank("008", "BANK MANDIRI"), StubBank("009", "BANK BNI"),
    StubBank("002", "BANK BRI"), StubBank("451", "BANK SYARIAH INDONESIA"), StubBank("022", "BANK CIMB NIAGA"),
    StubBank("013", "BANK PERMATA"), StubBank("200", "BANK BTN")
)

/** The accounts the banks hold: (bank code, account number) to the holder's name. */
val BANK_ACCOUNTS = mapOf(
    ("014" to "1234567890") to "SITI AMINAH",
    ("008" to "1370012345678") to "AHMAD FAUZI",
    ("009" to "0123456789") to "DEWI LESTARI"
)

const val BANK_TRANSFER_FEE = 6_500L

/** The Bluetooth addresses of the official MelmeRia receipt printers. */
val OFFICIAL_PRINTERS = listOf("66:12:0B:5A:10:01", "66:12:0B:5A:10:02")

/** What the CMS prints under every receipt. */
const val RECEIPT_FOOTER = "Layanan pelanggan MelmeRia\n1500-123 / halo@melmeria.example\nSimpan struk sebagai bukti bayar"

/** A transfer asked about and not paid yet: to a user ([receiverId]) or to a bank account. */
class TransferInquiry(
    val id: String, val userId: String, val amount: Long, val note: String, val fee: Long,
    val receiverId: String? = null, val bank: StubBank? = null, val account: String? = null, val holder: String? = null
)

/** The wallet area's records: pending transfer inquiries. */
class WalletData {
    val inquiries = HashMap<String, TransferInquiry>()
}

private fun StubState.transferInquiry(c: Call, user: StubUser): TransferInquiry =
    wallet.inquiries[c.str("inquiryId").orEmpty()]?.takeIf { it.userId == user.userId }
        ?: throw Refusal(reply(RC_INVALID, "Silahkan inquiry terlebih dahulu"))

private fun Call.amount(): Long = str("amount")?.toLongOrNull()?.takeIf { it > 0 } ?: throw Refusal(reply(RC_INVALID, "Nominal tidak valid"))

private fun StubUser.checkBalance(total: Long) {
    if (balance < total) throw Refusal(reply(RC_INSUFFICIENT_BALANCE, "Saldo Anda tidak cukup"))
}

/** One history row, as the app's TransactionHistory reads it. */
private fun LedgerEntry.toHistory(): Map<String, Any?> = mapOf(
    "transactionDateTime" to apiDate, "description" to title, "isDebit" to isDebit, "amount" to amount,
    "balanceBefore" to balanceBefore, "balance" to balanceAfter, "invoiceNumber" to refNo,
    "receipt" to "No. Referensi:$refNo;$receiptText", "detail" to "", "form" to "", "productCategory" to productCode
)

/** Page [page] (from 0) of [size] rows of [entries], in the page shape the app reads. */
private fun historyPage(entries: List<LedgerEntry>, page: Int, size: Int): Reply {
    val pages = (entries.size + size - 1) / size
    val content = entries.drop(page * size).take(size).map { it.toHistory() }
    return Reply(200, mapOf(
        "content" to content, "last" to (page >= pages - 1), "totalPages" to pages, "totalElements" to entries.size,
        "first" to (page == 0), "numberOfElements" to content.size, "size" to size, "number" to page,
        "pageable" to mapOf("pageNumber" to page, "pageSize" to size, "offset" to page * size, "paged" to true, "unpaged" to false)
    ))
}

/** The history's user: these replies have no response code, so a refused session is an HTTP error. */
private fun StubState.historyUser(c: Call): StubUser = try {
    session(c.query["token"], c.path("username"))
} catch (refusal: Refusal) {
    @Suppress("UNCHECKED_CAST") val body = refusal.reply.body as Map<String, Any?>
    throw Refusal(failure(401, body["responseCode"].toString(), body["responseMessage"].toString()))
}

private fun Call.pageArgs(): Pair<Int, Int> =
    (query["page"]?.toIntOrNull() ?: 0).coerceAtLeast(0) to (query["size"]?.toIntOrNull() ?: 10).coerceIn(1, 100)

/**
 * The wallet: transfer to a user (inquiry, then the transfer paid with the PIN: both balances and
 * both histories move under one reference), the bank list, transfer to a bank account (inquiry with
 * the holder's name, then the transfer out), the transaction history (the last ones, and by month)
 * built from the ledger, the receipt footer and the printer check.
 */
internal fun StubServer.walletRoutes() {
    route("POST", WALLET_TP + "va/transfer/inquiry") { c ->
        val user = session(c.str("token"), c.str("username"))
        val amount = c.amount()
        val receiver = userByMobile(c.need("receiver"))?.takeIf { it.status != UserStatus.PENDING }
            ?: return@route reply(RC_NOT_FOUND, "Nomor tujuan belum terdaftar di MelmeRia")
        if (receiver == user) return@route reply(RC_INVALID, "Tidak dapat transfer ke nomor sendiri")
        user.checkBalance(amount)
        val note = c.str("note").orEmpty()
        val inquiry = TransferInquiry(UUID.randomUUID().toString(), user.userId, amount, note, 0, receiverId = receiver.userId)
        wallet.inquiries[inquiry.id] = inquiry
        ok(
            "username" to user.mobile, "receiver" to receiver.mobile, "receiverName" to receiver.fullName, "amount" to amount,
            "note" to note.ifEmpty { null }, "inquiryId" to inquiry.id, "token" to c.str("token"), "fee" to 0L, "clientId" to c.str("clientId")
        )
    }

    route("POST", WALLET_TP + "va/transfer") { c ->
        val user = payer(c)
        val inquiry = transferInquiry(c, user)
        val receiver = users.firstOrNull { it.userId == inquiry.receiverId && it.mobile == StubState.normalizeMobile(c.str("receiver").orEmpty()) }
        if (receiver == null || c.str("amount")?.toLongOrNull() != inquiry.amount) return@route reply(RC_INVALID, "Data transfer tidak sesuai dengan inquiry")
        val note = inquiry.note.ifEmpty { "-" }
        val sent = debit(user, "TRANSFER", "Transfer ke ${receiver.fullName}", inquiry.amount,
            listOf("Penerima" to receiver.fullName, "Nomor Ponsel" to receiver.mobile, "Pesan" to note, "Total" to rupiah(inquiry.amount)),
            counterparty = receiver.mobile)
        credit(receiver, "TRANSFER", "Transfer dari ${user.fullName}", inquiry.amount,
            listOf("Pengirim" to user.fullName, "Nomor Ponsel" to user.mobile, "Pesan" to note, "Total" to rupiah(inquiry.amount)),
            counterparty = user.mobile, refNo = sent.refNo)
        wallet.inquiries.remove(inquiry.id)
        ok(
            "username" to user.mobile, "receiver" to receiver.mobile, "receiverName" to receiver.fullName, "amount" to inquiry.amount,
            "note" to inquiry.note.ifEmpty { null }, "receipt" to sent.receiptText, "detail" to "", "transactionId" to sent.refNo,
            "inquiryId" to inquiry.id, "transactionDateTime" to sent.apiDate
        )
    }

    route("GET", WALLET_TP + "transaction/transfer/out/bank/list") {
        Reply(200, BANKS.map { mapOf("bankCode" to it.code, "bankName" to it.name, "isActive" to true) })
    }

    route("POST", WALLET_TP + "transaction/transfer/out/inquiry") { c ->
        val user = session(c.str("token"), c.str("username"))
        val amount = c.amount()
        val bank = BANKS.firstOrNull { it.code == c.str("bankCode") } ?: return@route reply(RC_NOT_FOUND, "Bank tidak ditemukan")
        val account = c.need("bankAccountNumber").trim()
        val holder = BANK_ACCOUNTS[bank.code to account]
            ?: return@route reply(RC_ACCOUNT_NOT_FOUND, "Nomor rekening tidak ditemukan di ${bank.name}")
        user.checkBalance(amount + BANK_TRANSFER_FEE)
        val note = c.str("note").orEmpty()
        val inquiry = TransferInquiry(UUID.randomUUID().toString(), user.userId, amount, note, BANK_TRANSFER_FEE,
            bank = bank, account = account, holder = holder)
        wallet.inquiries[inquiry.id] = inquiry
        ok(
            "username" to user.mobile, "bankAccountName" to holder, "bankAccountNumber" to account, "bankName" to bank.name,
            "bankCode" to bank.code, "amount" to amount, "note" to note.ifEmpty { null }, "inquiryId" to inquiry.id,
            "token" to c.str("token"), "balance" to user.balance, "fee" to BANK_TRANSFER_FEE, "clientId" to c.str("clientId")
        )
    }

    route("POST", WALLET_TP + "transaction/transfer/out/transfer") { c ->
        val user = payer(c)
        val inquiry = transferInquiry(c, user)
        val bank = inquiry.bank
        if (bank == null || bank.code != c.str("bankCode") || inquiry.account != c.str("bankAccountNumber")?.trim() ||
            c.str("amount")?.toLongOrNull() != inquiry.amount) return@route reply(RC_INVALID, "Data transfer tidak sesuai dengan inquiry")
        val total = inquiry.amount + inquiry.fee
        val entry = debit(user, "TRFBANK", "Transfer ke ${bank.name} ${inquiry.account}", total, listOf(
            "Bank" to bank.name, "Nomor Rekening" to inquiry.account.orEmpty(), "Pemilik Rekening" to inquiry.holder.orEmpty(),
            "Pesan" to inquiry.note.ifEmpty { "-" }, "Nominal" to rupiah(inquiry.amount), "Biaya" to rupiah(inquiry.fee), "Total" to rupiah(total)
        ), counterparty = "${bank.code}:${inquiry.account}")
        wallet.inquiries.remove(inquiry.id)
        ok(
            "username" to user.mobile, "bankCode" to bank.code, "bankName" to bank.name, "bankAccountNumber" to inquiry.account,
            "bankAccountName" to inquiry.holder, "amount" to inquiry.amount, "fee" to inquiry.fee, "note" to inquiry.note.ifEmpty { null },
            "receipt" to entry.receiptText, "detail" to "", "referenceNumber" to entry.refNo, "balance" to user.balance,
            "inquiryId" to inquiry.id, "transactionDateTime" to entry.apiDate
        )
    }

    // The e-money history, or with put=true that of PUT, the other source of funds.
    route("GET", WALLET_US + "v2/inquiry/transactions/{username}") { c ->
        val user = historyUser(c)
        val (page, size) = c.pageArgs()
        historyPage(history(user).filter { it.put == (c.query["put"] == "true") }, page, size)
    }

    route("GET", WALLET_US + "v2/inquiry/transactions/monthly/{username}") { c ->
        val user = historyUser(c)
        val (page, size) = c.pageArgs()
        val month = c.query["month"]?.toIntOrNull() ?: return@route failure(400, "400", "month harus diisi")
        val year = c.query["year"]?.toIntOrNull() ?: return@route failure(400, "400", "year harus diisi")
        val inMonth = history(user).filter { entry ->
            Calendar.getInstance().apply { time = entry.date }.let { it.get(Calendar.YEAR) == year && it.get(Calendar.MONTH) + 1 == month }
        }
        historyPage(inMonth.filter { it.put == (c.query["put"] == "true") }, page, size)
    }

    route("GET", "api/static/receipt-footer") { reply(RC_OK, RECEIPT_FOOTER) }

    route("GET", "printer/news") { c ->
        if (c.query["method"] != "check_printer") return@route failure(400, "400", "Metode tidak dikenal")
        val mac = c.query["mac_address"]?.uppercase() ?: return@route failure(400, "400", "mac_address harus diisi")
        val official = mac in OFFICIAL_PRINTERS
        Reply(200, mapOf("rescode" to "0000", "valid" to if (official) "1" else "0",
            "info" to if (official) "Printer resmi MelmeRia" else "Bukan printer resmi MelmeRia"))
    }
}

/** The upgraded account of the wallet examples: Hendra, whose Transfer opens the transfer screen. */
fun StubServer.seedWallet() {
    addUser("081311113333", "Hendra Gunawan", StubState.sha256("123456"), UserStatus.ACTIVE, accountId = "MR3113333", email = "hendra@example.com", balance = 500_000)
        .apply { userType = "USER_REG"; securityQuestionId = 1; securityAnswer = StubState.sha256("siti"); emailVerified = true; putBalance = 300_000; putReward = 12_500; putCashback = 4_750 }
}

/**
 * Hendra's movements of the two months before this one, for the history: a top-up, a pulsa purchase
 * and a transfer to Budi, which end at the balance he holds now.
 */
fun StubServer.seedWalletHistory() = synchronized(state) {
    val andi = state.userByMobile("081311113333")!!
    val budi = state.userByMobile("081234567890")!!
    fun at(monthsBack: Int, day: Int, hour: Int): Date = Calendar.getInstance().apply {
        add(Calendar.MONTH, -monthsBack); set(Calendar.DAY_OF_MONTH, day); set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, 15)
    }.time
    var balance = andi.balance - 600_000 + 25_250 + 74_750
    fun move(user: StubUser, before: Long, amount: Long, debit: Boolean, ref: String, type: String, title: String,
             receipt: List<Pair<String, String>>, date: Date, product: String? = null) {
        state.ledger.add(LedgerEntry(ref, user.userId, type, title, amount, debit, before, if (debit) before - amount else before + amount,
            receipt, product, null, date))
    }
    move(andi, balance, 600_000, false, "SEED000001", "TOPUP", "Isi Saldo Virtual Account BCA",
        listOf("Metode" to "Virtual Account BCA", "Total" to rupiah(600_000)), at(2, 5, 9))
    balance += 600_000
    move(andi, balance, 25_250, true, "SEED000002", "PPOB", "Pulsa Telkomsel 25.000 081311113333",
        listOf("Produk" to "Pulsa Telkomsel 25.000", "Nomor" to "081311113333", "Total Bayar" to rupiah(25_250)), at(1, 12, 19), "TSEL25")
    balance -= 25_250
    move(andi, balance, 74_750, true, "SEED000003", "TRANSFER", "Transfer ke ${budi.fullName}",
        listOf("Penerima" to budi.fullName, "Nomor Ponsel" to budi.mobile, "Pesan" to "Arisan", "Total" to rupiah(74_750)), at(1, 20, 8))
    move(budi, budi.balance - 74_750, 74_750, false, "SEED000003", "TRANSFER", "Transfer dari ${andi.fullName}",
        listOf("Pengirim" to andi.fullName, "Nomor Ponsel" to andi.mobile, "Pesan" to "Arisan", "Total" to rupiah(74_750)), at(1, 20, 8))
}
