/*
 * Gson request body for creating a PIN; the JSON keys username, newPassword and fcmToken replace
 * the Kotlin property names.
 */
package id.co.melmeria.user.api.params

import com.google.gson.annotations.SerializedName

data class CreatePinData(
    @SerializedName("username")val mobilePhoneNumber: String,
    @SerializedName("newPassword")val newPin: String,
    @SerializedName("fcmToken")private val fcm: String,
    private val clientId: String
)
