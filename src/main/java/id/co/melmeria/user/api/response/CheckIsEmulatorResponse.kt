/*
 * Carries the response code and message plus a non-null isBlock flag.
 */
package id.co.melmeria.user.api.response

import id.co.melmeria.user.network.BaseResponse

data class CheckIsEmulatorResponse(
    override val responseCode: String,
    override val responseMessage: String,
    val isBlock: Boolean
) : BaseResponse()
