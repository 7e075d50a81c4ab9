/*
 * Linkage list reply: the shared code and message overrides plus a required list of LinkageInfo
 * entries.
 */
package id.co.melmeria.user.api.response

import id.co.melmeria.user.model.LinkageInfo
import id.co.melmeria.user.network.BaseResponse

data class LinkageResponse(
    override val responseMessage: String,
    override val responseCode: String,
    val data: List<LinkageInfo>
) : BaseResponse()
