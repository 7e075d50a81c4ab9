/*
 * Returns the given InquiryOtpResponse unchanged, serving where a mapper function is expected.
 */
package id.co.melmeria.user.payment.commons.data.repository

import id.co.melmeria.user.payment.commons.data.model.InquiryOtpResponse

internal object CancelOtpIdentity : (InquiryOtpResponse) -> InquiryOtpResponse {
    override fun invoke(p1: InquiryOtpResponse) = p1
}
