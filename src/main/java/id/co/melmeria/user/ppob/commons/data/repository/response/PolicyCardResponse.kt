/*
 * Pairs a response code and message with a single card value held as a string.
 */
package id.co.melmeria.user.ppob.commons.data.repository.response

import id.co.melmeria.user.network.BaseResponse

data class PolicyCardResponse (
    override val responseCode: String,
    override val responseMessage: String,
    val card: String
) : BaseResponse()
