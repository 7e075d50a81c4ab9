/*
 * Carries a transfer result, pairing the response code and message declared by BaseResponse with
 * the transfer's receiver, amount, token and optional fee.
 */
package id.co.melmeria.user.api.response

import com.google.gson.annotations.SerializedName
import id.co.melmeria.user.network.BaseResponse

/**
 * Gson reads the JSON key username into mobilePhoneNumber; receiverName, note, inquiryId and fee
 * may be null.
 */
data class TransferResponse(
    override val responseMessage: String,

    override val responseCode: String,

    @SerializedName("username")
    val mobilePhoneNumber: String,

    val receiver: String,

    val receiverName: String?,

    val amount: Long,

    val note: String?,

    val inquiryId: String?,

    val token: String,

    val fee: Long?,

    private val clientId: String
) : BaseResponse()
