/*
 * Converts a PayKaiResponse into a KaiResponse: amount goes through toLong(), or 0 when null,
 * reference number and receipt default to empty strings, and detail and transactionDateTime pass
 * through unchanged.
 */
package id.co.melmeria.user.payment.commons.data.repository

import id.co.melmeria.user.payment.commons.data.model.KaiResponse
import id.co.melmeria.user.payment.commons.data.model.PayKaiResponse

internal object KaiBookingIssuedMapper : (PayKaiResponse) -> KaiResponse {
    override fun invoke(p1: PayKaiResponse): KaiResponse {
        return KaiResponse(
            p1.amount?.toLong() ?: 0, p1.referenceNumber ?: "",
            p1.receipt ?: "", p1.detail,
            p1.transactionDateTime
        )
    }
}
