package id.co.melmeria.user.payment.commons.data.repository

import id.co.melmeria.user.payment.commons.data.model.PayPpobResponse
import id.co.melmeria.user.payment.commons.data.model.PpobTransactionResponse

/**
 * recipient is always empty here. Product code and amount fall back to the constructor values
 * when the response omits them. isPending is true only when rc is "86".
 */
internal class SubscribeResponseMapper(
    private val productCode: String,
    private val amount: Long
) : Function2<PayPpobResponse, String, PpobTransactionResponse> {
    override fun invoke(response: PayPpobResponse, rc: String): PpobTransactionResponse =
        PpobTransactionResponse(
            productCode = response.productCode ?: productCode,
            recipient = "",
            balance = response.balance,
            referenceNumber = response.referenceNumber ?: "",
            amount = response.amount ?: amount,
            receipt = response.receipt ?: "",
            productName = response.productName ?: "",
            transactionDateTime = response.transactionDateTime,
            isPending = rc == "86"
        )
}
