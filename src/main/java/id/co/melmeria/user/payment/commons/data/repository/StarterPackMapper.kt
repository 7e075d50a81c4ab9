package id.co.melmeria.user.payment.commons.data.repository

import id.co.melmeria.user.payment.commons.data.model.PayPpobResponse
import id.co.melmeria.user.payment.commons.data.model.PpobTransactionResponse

/**
 * This mapper has no request context, so a missing product code or customer ID becomes an empty
 * string. isPending is not passed and keeps its default for any response code.
 */
internal object StarterPackMapper : Function1<PayPpobResponse, PpobTransactionResponse> {
    override fun invoke(response: PayPpobResponse): PpobTransactionResponse =
        PpobTransactionResponse(
            productCode = response.productCode ?: "",
            recipient = response.customerId ?: "",
            balance = response.balance,
            referenceNumber = response.referenceNumber ?: "",
            amount = response.amount ?: 0,
            receipt = response.receipt ?: "",
            productName = response.productName ?: "",
            transactionDateTime = response.transactionDateTime
        )
}
