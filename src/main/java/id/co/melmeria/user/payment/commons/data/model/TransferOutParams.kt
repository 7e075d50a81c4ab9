/*
 * Carries a bank transfer request for Gson, which sends mobilePhoneNumber, recipient and pin as
 * username, bankAccountNumber and password. Other fields keep their own names.
 */
package id.co.melmeria.user.payment.commons.data.model

import com.google.gson.annotations.SerializedName

data class TransferOutParams(
    @SerializedName("username")
    val mobilePhoneNumber: String,

    val bankCode: String,

    @SerializedName("bankAccountNumber")
    val recipient: String,

    @SerializedName("password")
    val pin: String,

    val amount: Long,

    val token: String,

    val inquiryId: String,

    val clientId: String
)
