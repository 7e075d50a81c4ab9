package id.co.melmeria.user.auth.data.request

import com.google.gson.annotations.SerializedName

/**
 * Asks the main device to approve a login on this one: the phone number ("username"), this
 * device's push token and the hashed PIN ("password").
 */
data class RequestApprovalData(
    @SerializedName("username")
    val mobilePhoneNumber: String,
    val fcmToken: String,
    @SerializedName("password")
    val pin: String,
    val clientId: String
)
