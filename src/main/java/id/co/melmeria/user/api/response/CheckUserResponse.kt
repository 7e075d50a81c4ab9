/*
 * Adds to BaseResponse the user-check fields: a phone number that may be null, and an optional
 * userId that defaults to null.
 */
package id.co.melmeria.user.api.response

import id.co.melmeria.user.network.BaseResponse

data class CheckUserResponse(
        override val responseMessage: String,
        override val responseCode: String,
        val mobilePhoneNumber: String?,
        val userId: String? = null
): BaseResponse()
