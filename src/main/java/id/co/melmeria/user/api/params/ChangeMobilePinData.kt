/*
 * Gson request body for changing the PIN; because clientId follows the defaulted version, callers
 * who omit version must name clientId.
 */
package id.co.melmeria.user.api.params

import com.google.gson.annotations.SerializedName

data class ChangeMobilePinData @JvmOverloads constructor(
    val oldMobilePhoneNumber: String,
    val token: String,
    @SerializedName("password")val pin: String,
    private val version: String = "7.6.1",
    private val clientId: String
)
