/*
 * Copies a PayPpobResponse into a PpobTransactionResponse field by field. A null string field
 * becomes an empty string and a null amount becomes 0. Balance and transactionDateTime pass
 * through unchanged.
 */
package id.co.melmeria.user.payment.commons.data.repository

import id.co.melmeria.user.payment.commons.data.model.PayPpobResponse
import id.co.melmeria.user.payment.commons.data.model.PpobTransactionResponse

internal object LisensiMapper : (PayPpobResponse) -> PpobTransactionResponse {
    override fun invoke(p1: PayPpobResponse): PpobTransactionResponse =
        PpobTransactionResponse(
            p1.productCode ?: "", p1.customerId ?: "",
            p1.balance, p1.referenceNumber ?: "",
            p1.amount ?: 0, p1.receipt ?: "",
            p1.productName ?: "", p1.transactionDateTime
        )
}
