/*
 * Has the same fields as ChangeMobileOtpResponse, except that both phone numbers are non-null, so
 * a reply must supply them.
 */
package id.co.melmeria.user.api.response

import id.co.melmeria.user.network.BaseResponse

data class ChangeMobileResponse(
    override val responseMessage: String, override val responseCode: String,
    val newMobilePhoneNumber: String, val oldMobilePhoneNumber: String,
    val password: String?,
    val token: String?,
    val otp: String?
) : BaseResponse()
