/*
 * Gson body sending phone number as username with token and PIN; clientId has no explicit key.
 */
package id.co.melmeria.user.api.params

import com.google.gson.annotations.SerializedName

data class OldPinData(
    @SerializedName("username")
    val mobilePhoneNumber: String,
    @SerializedName("token")
    val token: String,
    @SerializedName("oldPassword")
    val newPin: String,
    private val clientId: String)
