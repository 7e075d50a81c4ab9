/*
 * Concrete BaseResponse carrying only a code and message, with no payload.
 */
package id.co.melmeria.user.api.response

import id.co.melmeria.user.network.BaseResponse

data class BaseResponseImpl(override val responseCode: String, override val responseMessage: String) : BaseResponse()
