/*
 * Hands back the same InquiryOtpResponse it receives, a mapper function that converts nothing.
 */
package id.co.melmeria.user.payment.commons.data.repository

import id.co.melmeria.user.payment.commons.data.model.InquiryOtpResponse

internal object InquiryOtpIdentity : (InquiryOtpResponse) -> InquiryOtpResponse {
    override fun invoke(p1: InquiryOtpResponse): InquiryOtpResponse = p1
}
