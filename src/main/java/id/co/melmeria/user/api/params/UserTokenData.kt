/*
 * Gson body pairing a token with the phone number, which is sent under the JSON key username.
 */
package id.co.melmeria.user.api.params

import com.google.gson.annotations.SerializedName

data class UserTokenData(
        @SerializedName("username")
        val mobilePhoneNumber: String,
        val token: String,
        private val version: String = "7.6.1",
        private val clientId: String
)
