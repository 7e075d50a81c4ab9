package id.co.melmeria.user.auth.data.response

import id.co.melmeria.user.network.BaseResponse

/**
 * The challenge to answer in the second step of the PIN challenge login.
 */
data class ChallangeFiResponse(
    override val responseCode: String,
    override val responseMessage: String,
    val challenge: String? = null
) : BaseResponse()
