/*
 * Gson body: phone number as username, clientId, and integer typeId keyed tipe.
 */
package id.co.melmeria.user.api.params

import com.google.gson.annotations.SerializedName

data class OtpCall(
    @SerializedName("username")
    val mobilePhoneNumber: String,
    private val clientId: String,
    @SerializedName("tipe")
    val typeId: Int
)
