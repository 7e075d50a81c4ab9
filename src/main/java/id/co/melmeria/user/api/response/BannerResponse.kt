/*
 * Pairs a response code and message with a non-null list of Banner items.
 */
package id.co.melmeria.user.api.response

import id.co.melmeria.user.model.Banner
import id.co.melmeria.user.network.BaseResponse

data class BannerResponse(override val responseMessage: String, override val responseCode: String, val data: List<Banner>) : BaseResponse() {
}
