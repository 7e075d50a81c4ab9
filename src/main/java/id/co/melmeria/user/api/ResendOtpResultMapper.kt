/*
 * Maps an OTP resend response to Unit, ignoring its content.
 */
package id.co.melmeria.user.api

import id.co.melmeria.user.api.response.BaseResponseImpl

internal object ResendOtpResultMapper : (BaseResponseImpl) -> Unit {
    override fun invoke(result: BaseResponseImpl) {
    }
}
