/*
 * Bundles the phone number, activation code, push token and client id, with Gson using the
 * annotated names as JSON keys.
 */
package id.co.melmeria.user.api.params

import com.google.gson.annotations.SerializedName

data class ActivationData(
    @SerializedName("username") val mobilePhoneNumber: String,
    @SerializedName("activationCode") val otp: String,
    @SerializedName("fcmToken") private val fcm: String,
    private val clientId: String
)
