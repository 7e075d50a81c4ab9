package id.co.melmeria.user.auth.data.request

import com.google.gson.annotations.SerializedName

/**
 * Body of the PIN challenge login: first with an empty challenge to get one, then with the
 * answered challenge. The phone number is sent under "username".
 */
data class LoginDataPin(
    val clientId: String,
    @SerializedName("username")
    val mobilePhoneNumber: String,
    val challenge: String,
    val role: String
)
