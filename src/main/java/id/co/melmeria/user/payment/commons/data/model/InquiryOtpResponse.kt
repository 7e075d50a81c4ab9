/*
 * Models an inquiry reply parsed with Gson. It adds item, invoice, amount, fee, status and expiry
 * fields to the inherited code and message, and maps the keys image, partnerInv and timeLeft onto
 * renamed properties.
 */
package id.co.melmeria.user.payment.commons.data.model

import com.google.gson.annotations.SerializedName
import id.co.melmeria.user.network.BaseResponse

data class InquiryOtpResponse(
    override val responseCode: String,
    override val responseMessage: String,
    val site: String?,
    val name: String?,
    @SerializedName("image") val imageUrl: String?,
    @SerializedName("partnerInv") val noInvoice: String?,
    val desc: String?,
    val amount: Long?,
    val fee: Int? = 0,
    val status: String?,
    @SerializedName("timeLeft") val expiredIn: Int? = 0,
) : BaseResponse()
