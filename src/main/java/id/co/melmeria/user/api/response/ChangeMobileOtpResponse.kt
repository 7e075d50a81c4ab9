/*
 * Carries the code and message BaseResponse declares, plus old and new phone numbers, password,
 * token and otp, all nullable.
 */
package id.co.melmeria.user.api.response

import id.co.melmeria.user.network.BaseResponse

data class ChangeMobileOtpResponse(
    override val responseMessage: String,
    override val responseCode: String,
    val newMobilePhoneNumber: String?,
    val oldMobilePhoneNumber: String?,
    val password: String?,
    val token: String?,
    val otp: String?
) : BaseResponse()
