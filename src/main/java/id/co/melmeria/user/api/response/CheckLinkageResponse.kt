/*
 * Pairs the response code and message with a single non-null CheckLinkageData payload in data.
 */
package id.co.melmeria.user.api.response

import id.co.melmeria.user.network.BaseResponse

data class CheckLinkageResponse(
    override val responseCode: String,
    override val responseMessage: String,
    val data: CheckLinkageData
) : BaseResponse()
