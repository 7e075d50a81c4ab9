/*
 * Converts an InquiryQrResponse into an InquiryQrisResult, and every argument it passes is
 * non-null.
 */
package id.co.melmeria.user.payment.commons.data.repository

import id.co.melmeria.user.payment.commons.data.model.InquiryQrResponse
import id.co.melmeria.user.payment.commons.data.model.InquiryQrisResult
import id.co.melmeria.user.payment.commons.data.model.QrFormatResponse
import id.co.melmeria.user.payment.commons.data.model.QrisPaymentType
import id.co.melmeria.user.payment.commons.data.model.toPaymentType

internal object InquiryQrisMapper : (InquiryQrResponse) -> InquiryQrisResult {
    override fun invoke(p1: InquiryQrResponse): InquiryQrisResult {
        // Missing paymentId and receipt become empty strings, totalAmount becomes the string "0",
        // a null paymentType becomes QrisPaymentType.UNDEFINED, and missing qrData becomes a
        // default QrFormatResponse().
        return InquiryQrisResult(
            p1.paymentId ?: "", p1.paymentType?.toPaymentType() ?: QrisPaymentType.UNDEFINED,
            p1.totalAmount ?: "0", p1.receipt ?: "", p1.qrData ?: QrFormatResponse()
        )
    }
}
