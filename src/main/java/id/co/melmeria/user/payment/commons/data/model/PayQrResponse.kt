/*
 * Holds a payment result whose code and message override BaseResponse. Most optional fields
 * default to an empty string, but transactionDateTime and qrData default to null.
 */
package id.co.melmeria.user.payment.commons.data.model

import id.co.melmeria.user.network.BaseResponse

data class PayQrResponse(
    override val responseCode: String,
    override val responseMessage: String,
    val refNo: String? = "",
    val totalAmount: String? = "",
    val storeName: String? = "",
    val productName: String? = "",
    val transactionDateTime: String? = null,
    val qrData: QrFormatResponse? = null,
    val receipt: String? = ""
) : BaseResponse()
