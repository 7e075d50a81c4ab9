/*
 * Carries a peer-to-peer transfer request that Gson serializes under the keys username, receiver,
 * password and receiverName.
 */
package id.co.melmeria.user.payment.commons.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only recipientName may be null; pin is sent under the key password.
 */
data class TransferP2PParams(
    @SerializedName("username") val mobilePhoneNumber: String,
    @SerializedName("receiver") val recipient: String,
    @SerializedName("password") val pin: String,
    val amount: Long,
    val token: String,
    @SerializedName("receiverName") val recipientName: String?,
    val note: String,
    val inquiryId: String,
    val clientId: String
)
