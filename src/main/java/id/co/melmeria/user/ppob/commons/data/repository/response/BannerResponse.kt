/*
 * Pairs a list of Banner items with the response code and message that BaseResponse declares.
 */
package id.co.melmeria.user.ppob.commons.data.repository.response

import id.co.melmeria.user.network.BaseResponse
import id.co.melmeria.user.ppob.commons.data.model.Banner

data class BannerResponse(
    override val responseMessage: String,
    override val responseCode: String,
    val data: List<Banner>
) : BaseResponse()
