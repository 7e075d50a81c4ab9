/*
 * Carries a completed transfer's recipient, amount and fee, plus optional reference number, note,
 * receipt, detail and timestamp text.
 */
package id.co.melmeria.user.payment.commons.data.model

data class TransferResponse(
        val referenceNumber: String ?,
        val recipient: String,
        val recipientName: String,
        val additionalData: String ?,
        val amount: Long,
        val fee: Long,
        val note: String ?,
        val receipt: String ?,
        val detail: String ?,
        val transactionDateTime: String ?
)
