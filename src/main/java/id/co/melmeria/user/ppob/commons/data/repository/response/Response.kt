/*
 * Generic wrapper pairing a response code and message with a payload of any type T.
 */
package id.co.melmeria.user.ppob.commons.data.repository.response

import id.co.melmeria.user.network.BaseResponse

class Response <T> (
    override val responseCode: String,
    override val responseMessage: String,
    val result: T
) : BaseResponse()
