/*
 * Sends a phone number under the JSON key username, plus token and clientId.
 */
package id.co.melmeria.user.api.params

import com.google.gson.annotations.SerializedName

data class ListDeviceData (
        @SerializedName("username")
        val mobilePhoneNumber: String,
        val token: String,
        private val clientId: String
)
