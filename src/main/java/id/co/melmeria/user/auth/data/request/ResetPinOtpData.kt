package id.co.melmeria.user.auth.data.request

import com.google.gson.annotations.SerializedName

/**
 * Body of the reset-PIN OTP check; the phone number is sent under "username".
 */
data class ResetPinOtpData(
    @SerializedName("username")
    val mobilePhoneNumber: String,
    val otp: String,
    val token: String,
    val clientId: String,
    val version: String = "7.6.1"
)
