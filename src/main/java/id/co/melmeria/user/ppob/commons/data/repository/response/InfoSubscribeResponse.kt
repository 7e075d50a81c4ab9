/*
 * Pairs a response code and message with subscription info that may be null, so callers must check
 * it before use.
 */
package id.co.melmeria.user.ppob.commons.data.repository.response

import id.co.melmeria.user.network.BaseResponse
import id.co.melmeria.user.ppob.commons.data.model.InfoSubscribeModel

data class InfoSubscribeResponse(
    override val responseCode: String,
    override val responseMessage: String,
    val responseData: InfoSubscribeModel?
) : BaseResponse()
