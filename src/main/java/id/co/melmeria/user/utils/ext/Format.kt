package id.co.melmeria.user.utils.ext

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

private fun groupFormat() = DecimalFormat("#,##0", DecimalFormatSymbols(Locale("in", "ID")))

/** 150000 gives "150.000"; null gives "0". */
fun Number?.toCurrencyBlank(): String = groupFormat().format(this ?: 0)

/** 150000 gives "Rp 150.000", -5000 gives "-Rp 5.000". */
fun Number?.toRupiah(): String {
    val amount = (this ?: 0).toDouble()
    return (if (amount < 0) "-" else "") + "Rp " + groupFormat().format(kotlin.math.abs(amount))
}

/** An amount in PUT, the alternative source of funds: "PUT 150.000". */
fun Number?.toPUT(): String = "PUT " + toCurrencyBlank()

@JvmName("rupiahOf")
fun toRupiah(amount: Number?): String = amount.toRupiah()

@JvmName("currencyBlankOf")
fun toCurrencyBlank(amount: Number?): String = amount.toCurrencyBlank()

@JvmName("putOf")
fun toPUT(amount: Number?): String = amount.toPUT()

/**
 * Splits receipt text "Label:Value;Label:Value;" into (label, value) pairs; only the first ':'
 * of an entry separates, and blank entries are skipped.
 */
fun String?.toReceipt(): List<Pair<String, String>> =
    orEmpty().split(";").filter { it.isNotBlank() }.map { entry ->
        val colon = entry.indexOf(':')
        if (colon < 0) entry.trim() to "" else entry.substring(0, colon).trim() to entry.substring(colon + 1).trim()
    }

@JvmName("receiptOf")
fun toReceipt(text: String?): List<Pair<String, String>> = text.toReceipt()
