/*
 * Same shape as Response but with the payload in data; neither is a data class.
 */
package id.co.melmeria.user.ppob.commons.data.repository.response

import id.co.melmeria.user.network.BaseResponse

class ResponseData <T> (
    override val responseCode: String,
    override val responseMessage: String,
    val data: T
) : BaseResponse()
