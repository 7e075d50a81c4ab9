/*
 * Linkage inquiry reply: the shared code and message overrides plus one required data payload.
 */
package id.co.melmeria.user.api.response

import id.co.melmeria.user.network.BaseResponse

data class LinkageInquiryResponse(
    override val responseCode: String,
    override val responseMessage: String,
    val data: LinkageInquiryData
) : BaseResponse()
