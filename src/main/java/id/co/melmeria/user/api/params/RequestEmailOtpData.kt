/*
 * Gson body: phone number sent as username plus a clientId.
 */
package id.co.melmeria.user.api.params

import com.google.gson.annotations.SerializedName

data class RequestEmailOtpData(
    @SerializedName("username")
    val mobilePhoneNumber: String,
    private val clientId: String
)
