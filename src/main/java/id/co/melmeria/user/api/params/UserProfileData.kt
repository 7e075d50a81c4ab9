/*
 * Gson request body carrying a token plus optional email, address and full name, with the phone
 * number sent under the JSON key username.
 */
package id.co.melmeria.user.api.params

import com.google.gson.annotations.SerializedName

data class UserProfileData(
        @SerializedName("username")
        val mobilePhoneNumber: String,
        val token: String,
        val email: String?,
        val address: String?,
        val fullName: String?,
        private val version: String = "7.6.1",
        private val clientId: String
)
