/*
 * Holds a cash payment result with whole-number Long amounts. referenceNumber is the only nullable
 * field, and pesantrenBalance is kept as a string.
 */
package id.co.melmeria.user.payment.commons.data.model

data class PesantrenCashResponse(
    val referenceNumber: String? = "",
    val pesantrenCode: String,
    val pesantrenName: String,
    val customerNumber: String,
    val customerName: String,
    val pesantrenBalance: String,
    val amount: Long,
    val fee: Long,
    val total: Long,
    val receipt: String = ""
)
