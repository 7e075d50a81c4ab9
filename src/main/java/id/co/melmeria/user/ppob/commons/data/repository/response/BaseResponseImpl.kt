/*
 * Concrete BaseResponse holding only a response code and message, with no other fields.
 */
package id.co.melmeria.user.ppob.commons.data.repository.response

import id.co.melmeria.user.network.BaseResponse

data class BaseResponseImpl(
    override val responseCode: String,
    override val responseMessage: String,
) : BaseResponse()
