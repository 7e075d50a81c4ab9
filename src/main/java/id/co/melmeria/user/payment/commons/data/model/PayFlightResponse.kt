/*
 * Holds a flight payment reply, with BaseResponse's code and message plus an optional reference
 * number, receipt and detail.
 */
package id.co.melmeria.user.payment.commons.data.model

import id.co.melmeria.user.network.BaseResponse

/**
 * The optional string fields default to empty, but transactionDateTime defaults to null.
 */
data class PayFlightResponse(
        override val responseCode: String,
        override val responseMessage: String,
        val referenceNumber: String? = "",
        val receipt: String? = "",
        val detail: String? = "",
        val transactionDateTime: String? = null
) : BaseResponse()
