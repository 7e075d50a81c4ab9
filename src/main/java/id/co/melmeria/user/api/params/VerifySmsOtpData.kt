/*
 * Gson body carrying the otp and client id, with the phone number sent under the key username.
 */
package id.co.melmeria.user.api.params

import com.google.gson.annotations.SerializedName

data class VerifySmsOtpData(
        @SerializedName("username")
        val mobilePhoneNumber: String,
        val otp: String,
        private val clientId: String
)
