/*
 * Gson request body that confirms a phone-number change with an OTP; the pin is sent under the
 * JSON key password.
 */
package id.co.melmeria.user.api.params

import com.google.gson.annotations.SerializedName

data class ChangeMobileOtpData @JvmOverloads constructor(
    val newMobilePhoneNumber: String,
    val oldMobilePhoneNumber: String,
    @SerializedName("password")val pin: String,
    val token: String,
    val otp: String,
    private val version: String = "7.6.1",
    private val clientId: String
)
