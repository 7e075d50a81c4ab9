/*
 * Models the server reply to a peer-to-peer transfer for Gson, whose annotated JSON keys username,
 * receiver, receiverName and receiverPictureUrl fill differently named properties.
 */
package id.co.melmeria.user.payment.commons.data.model

import com.google.gson.annotations.SerializedName
import id.co.melmeria.user.network.BaseResponse

/**
 * Only the two response fields are non-null; the private values are hidden from callers but still
 * take part in the generated equals and toString.
 */
data class TransferP2PResponse(
    override val responseCode: String,
    override val responseMessage: String,
    @SerializedName("username") val mobileNumber: String?,
    @SerializedName("receiver") val recipient: String?,
    @SerializedName("receiverName") val recipientName: String?,
    @SerializedName("receiverPictureUrl") val recipientPictureUrl: String?,
    val amount: Long?,
    val note: String?,
    val receipt: String?,
    val detail: String?,
    val transactionId: String?,
    private val inquiryId: String?,
    private val token: String?,
    private val inquiryToken: String?,
    private val maxAmount: Long?,
    private val minAmount: Long?,
    private val password: String?,
    private val clientId: String?,
    val transactionDateTime: String? = null
) : BaseResponse()
