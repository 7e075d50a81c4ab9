package id.co.melmeria.stubs.server

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

const val RC_PENDING = "86"
const val RC_INSUFFICIENT_BALANCE = "52"

/**
 * One movement of a user's balance: the reference number, what kind of transaction it is ([type],
 * e.g. PPOB, QR, OTP, LISENSI), what the history shows ([title]), the amount (positive) and its
 * direction, the balance before and after, and the receipt rows (label, value); [put]: of the PUT
 * balance, the other source of funds, rather than e-money.
 */
class LedgerEntry(
    val refNo: String,
    val userId: String,
    val type: String,
    val title: String,
    val amount: Long,
    val isDebit: Boolean,
    val balanceBefore: Long,
    val balanceAfter: Long,
    val receipt: List<Pair<String, String>>,
    val productCode: String? = null,
    val counterparty: String? = null,
    val date: Date = Date(),
    val put: Boolean = false
) {
    /** The receipt as the app reads it: "Label:Value;Label:Value;". */
    val receiptText: String get() = receipt.joinToString("") { "${it.first}:${it.second};" }

    /** The time as the app's API dates read: 2023-01-31T08:15:00.000+0700. */
    val apiDate: String get() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(date)
}

/**
 * The user behind a paying request: the session of [token] for [mobile], then the PIN hash
 * ([pinSha256]); a wrong PIN is refused "06" and the third in a row blocks the account "76".
 */
fun StubState.payer(token: String?, mobile: String?, pinSha256: String?): StubUser {
    val user = session(token, mobile)
    checkPin(user, pinSha256 ?: throw Refusal(reply(RC_INVALID, "PIN harus diisi")))
    return user
}

/** [payer] for the usual body fields: token, username and password. */
fun StubState.payer(c: Call): StubUser = payer(c.str("token"), c.str("username"), c.str("password"))

/**
 * Takes [amount] from [user]'s balance (the PUT balance when [put]) and records it; a balance short
 * of it is refused "52" and nothing moves.
 */
fun StubState.debit(
    user: StubUser, type: String, title: String, amount: Long, receipt: List<Pair<String, String>>,
    productCode: String? = null, counterparty: String? = null, put: Boolean = false
): LedgerEntry {
    if (amount <= 0) throw Refusal(reply(RC_INVALID, "Nominal tidak valid"))
    val balance = if (put) user.putBalance else user.balance
    if (balance < amount) throw Refusal(reply(RC_INSUFFICIENT_BALANCE, if (put) "Saldo PUT Anda tidak cukup" else "Saldo Anda tidak cukup"))
    return record(user, type, title, amount, true, receipt, productCode, counterparty, put = put)
}

/** Adds [amount] to [user]'s balance and records it, under [refNo] when given (the sender's, for a transfer). */
fun StubState.credit(
    user: StubUser, type: String, title: String, amount: Long, receipt: List<Pair<String, String>>,
    productCode: String? = null, counterparty: String? = null, refNo: String? = null
): LedgerEntry {
    if (amount <= 0) throw Refusal(reply(RC_INVALID, "Nominal tidak valid"))
    return record(user, type, title, amount, false, receipt, productCode, counterparty, refNo)
}

private fun StubState.record(
    user: StubUser, type: String, title: String, amount: Long, isDebit: Boolean,
    receipt: List<Pair<String, String>>, productCode: String?, counterparty: String?, ref: String? = null, put: Boolean = false
): LedgerEntry {
    val before = if (put) user.putBalance else user.balance
    val after = if (isDebit) before - amount else before + amount
    if (put) user.putBalance = after else user.balance = after
    val date = Date()
    val refNo = ref ?: (SimpleDateFormat("yyMMdd", Locale.US).format(date) + (100001 + ledger.size))
    return LedgerEntry(refNo, user.userId, type, title, amount, isDebit, before, after, receipt, productCode, counterparty, date, put)
        .also { ledger.add(it) }
}

/** [user]'s transactions, newest first. */
fun StubState.history(user: StubUser): List<LedgerEntry> = ledger.filter { it.userId == user.userId }.asReversed()

/** "Rp 150.000", as the app writes amounts. */
fun rupiah(amount: Long): String = "Rp " + String.format(Locale("in", "ID"), "%,d", amount)
