/*
 * Holds a response code and message with a nullable AgensiEntity list, so absence differs from an
 * empty list.
 */
package id.co.melmeria.user.api.response

import id.co.melmeria.user.model.AgensiEntity
import id.co.melmeria.user.network.BaseResponse

data class AgencyResponse(
        override val responseCode: String,
        override val responseMessage: String,
        val responseData: List<AgensiEntity>?) : BaseResponse()
