package id.co.melmeria.user.auth.data.request

import com.google.gson.annotations.SerializedName

/**
 * Session plus hashed PIN, for PIN-guarded requests; the PIN is sent under "password" and the
 * phone number under "username".
 */
data class UserTokenPinData(
    @SerializedName("username")
    val mobilePhoneNumber: String,
    val token: String,
    @SerializedName("password")
    val pin: String,
    val clientId: String,
    val version: String = "7.6.1"
)
