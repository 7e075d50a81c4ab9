/*
 * Carries a QR inquiry reply: the base code and message plus nullable payment fields, which
 * default to empty strings or null.
 */
package id.co.melmeria.user.payment.commons.data.model

import id.co.melmeria.user.network.BaseResponse

data class InquiryQrResponse(
    override val responseCode: String,
    override val responseMessage: String,
    val paymentId: String? = "",
    val paymentType: String? = "",
    val totalAmount: String? = "",
    val receipt: String? = "",
    val qrData: QrFormatResponse? = null,
) : BaseResponse()
