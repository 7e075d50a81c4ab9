package id.co.melmeria.user.auth.data.response

import id.co.melmeria.user.network.BaseResponse

/**
 * Answer to a request for approval by the main device; id names the pending request.
 */
data class ApprovalResponse(
    override val responseCode: String,
    override val responseMessage: String,
    val id: String? = null
) : BaseResponse()
