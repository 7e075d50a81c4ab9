/*
 * OTP email reply that adds an optional sendTo value, which defaults to null.
 */
package id.co.melmeria.user.api.response

import id.co.melmeria.user.network.BaseResponse

data class RequestEmailOtpResponse(
    override val responseMessage: String,
    override val responseCode: String,
    val sendTo: String? = null
) : BaseResponse()
