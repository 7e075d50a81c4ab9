/*
 * Performs the same PayKaiResponse-to-KaiResponse conversion as KaiBookingIssuedMapper: toLong()
 * amount or 0, and empty strings for a missing reference number or receipt.
 */
package id.co.melmeria.user.payment.commons.data.repository

import id.co.melmeria.user.payment.commons.data.model.KaiResponse
import id.co.melmeria.user.payment.commons.data.model.PayKaiResponse

internal object PayBusMapper : (PayKaiResponse) -> KaiResponse {
    override fun invoke(p1: PayKaiResponse): KaiResponse {
        return KaiResponse(
            p1.amount?.toLong() ?: 0, p1.referenceNumber ?: "",
            p1.receipt ?: "", p1.detail,
            p1.transactionDateTime
        )
    }
}
