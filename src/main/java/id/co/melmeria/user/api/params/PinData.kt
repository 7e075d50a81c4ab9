/*
 * Gson body: phone number as username, token, and new PIN as newPassword; every field keyed
 * explicitly.
 */
package id.co.melmeria.user.api.params

import com.google.gson.annotations.SerializedName

data class PinData(
    @SerializedName("username")
    val mobilePhoneNumber: String,
    @SerializedName("token")
    val token: String,
    @SerializedName("newPassword")
    val newPin: String,
    @SerializedName("clientId")
    val clientId: String
)
