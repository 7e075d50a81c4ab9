/*
 * Extension helpers that turn receipt strings and label/value pairs into display values,
 * formatting whole numbers through toRupiah and leaving anything unparsable unchanged.
 */
@file:JvmName("TransactionDetailViewModelKt")

package id.co.melmeria.user.ui.transactionhistory

import id.co.melmeria.user.R
import id.co.melmeria.user.model.BasicInfo
import id.co.melmeria.user.utils.ext.toRupiah

fun String.toInteger() =
    try {
        val toInteger = this.toInt()
        toInteger.toRupiah()
    } catch (e: Exception) {
        this
    }

/**
 * Text that already starts with Rp is returned as is; "5000" is formatted, while "5.000" fails
 * toInt and comes back unchanged.
 */
fun String.toRupiahOrInteger() = if (!this.startsWith("Rp"))
    try {
        val toInteger = this.toInt()
        toInteger.toRupiah()
    } catch (e: Exception) {
        this
    }
else this

fun Pair<String, String>.toBasicInfo(backgroundColor: Int = R.color.white): BasicInfo {
    val (fist, second) = this
    var secondTemp = second
    if (!secondTemp.startsWith("Rp"))
        secondTemp = try {
            val toInteger = second.toInt()
            toInteger.toRupiah()
        } catch (e: Exception) {
            second
        }
    return BasicInfo(fist, secondTemp, backgroundColor)
}

/**
 * Keeps the value raw, with no rupiah formatting.
 */
fun Pair<String, String>.toBasicInfoPUT(backgroundColor: Int = R.color.white): BasicInfo {
    val (fist, second) = this
    return BasicInfo(fist, second, backgroundColor)
}
