/*
 * Holds the results of an inquiry as plain values, with amounts, fee and total as Int; it has no
 * response code or message.
 */
package id.co.melmeria.user.ppob.commons.data.repository.response

data class PesantrenInquiryResponse(
    val pesantrenCode: String,
    val pesantrenName: String,
    val customerNumber: String,
    val customerName: String,
    val pesantrenBalance: Int,
    val amount: Int,
    val fee: Int,
    val total: Int
)
