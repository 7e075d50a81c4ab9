/*
 * Concrete BaseResponse holding only the response code and message.
 */
package id.co.melmeria.user.kyc.commons.data.response

import id.co.melmeria.user.network.BaseResponse

data class BaseResponseImpl(override val responseCode: String, override val responseMessage: String) : BaseResponse()
