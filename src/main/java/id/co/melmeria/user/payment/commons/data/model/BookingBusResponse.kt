/*
 * Bus booking response that carries only the code and message it overrides from BaseResponse.
 */
package id.co.melmeria.user.payment.commons.data.model

import id.co.melmeria.user.network.BaseResponse

data class BookingBusResponse(
    override val responseCode: String,
    override val responseMessage: String
) : BaseResponse()
