/*
 * Response model that overrides the base code and message and adds a non-null otpToken.
 */
package id.co.melmeria.user.api.response

import id.co.melmeria.user.network.BaseResponse

data class WithdrawalResponse(
    override val responseCode: String,
    override val responseMessage: String,
    val otpToken: String
) : BaseResponse()
