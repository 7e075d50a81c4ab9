package id.co.melmeria.user.auth.data.request

import com.google.gson.annotations.SerializedName

/**
 * Body of the e-mail verification request; the hashed PIN is sent under "password" and the phone
 * number under "username".
 */
data class UserEmailData(
    @SerializedName("username")
    val mobilePhoneNumber: String,
    val token: String,
    val email: String,
    @SerializedName("password")
    val pin: String,
    val clientId: String,
    val version: String = "7.6.1"
)
