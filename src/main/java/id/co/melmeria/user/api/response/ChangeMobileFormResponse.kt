/*
 * Carries the code and message BaseResponse declares, plus a nullable token, old phone number and
 * user type.
 */
package id.co.melmeria.user.api.response

import id.co.melmeria.user.network.BaseResponse

data class ChangeMobileFormResponse(
    override val responseCode: String,
    override val responseMessage: String,
    val token: String?,
    val oldMobilePhoneNumber: String?,
    val userType: String?
) : BaseResponse()
