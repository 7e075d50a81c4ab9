/*
 * Holds a train payment reply, adding amount as a nullable String to the code, message, reference,
 * receipt and detail.
 */
package id.co.melmeria.user.payment.commons.data.model

import id.co.melmeria.user.network.BaseResponse

/**
 * The optional string fields default to empty, but transactionDateTime defaults to null.
 */
data class PayKaiResponse(
        override val responseCode: String,
        override val responseMessage: String,
        val referenceNumber: String? = "",
        val amount: String? = "",
        val receipt: String? = "",
        val detail: String? = "",
        val transactionDateTime: String? = null
) : BaseResponse()
