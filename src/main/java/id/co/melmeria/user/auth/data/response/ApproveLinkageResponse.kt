package id.co.melmeria.user.auth.data.response

import id.co.melmeria.user.network.BaseResponse

/**
 * The linkage token issued when the user approves a partner's linkage request.
 */
data class ApproveLinkageResponse(
    val token: String,
    override val responseMessage: String,
    override val responseCode: String = "00"
) : BaseResponse()
