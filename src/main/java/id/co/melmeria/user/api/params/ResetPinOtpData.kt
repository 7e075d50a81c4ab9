/*
 * Bundles a phone number, OTP and token for Gson, which writes the phone number under the
 * "username" key.
 */
package id.co.melmeria.user.api.params

import com.google.gson.annotations.SerializedName

data class ResetPinOtpData(
    @SerializedName("username")
    val mobilePhoneNumber: String,
    val otp: String,
    val token :String,
    private val version: String = "7.6.1",
    private val clientId: String
)
