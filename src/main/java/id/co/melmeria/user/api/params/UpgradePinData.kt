/*
 * Bundles phone number, token, PIN, call timing and optional identity and address data for Gson;
 * the phone number becomes "username" and the PIN "password".
 */
package id.co.melmeria.user.api.params

import com.google.gson.annotations.SerializedName
import id.co.melmeria.user.kyc.commons.data.model.DomicileAddress
import id.co.melmeria.user.kyc.commons.data.model.Ektp

/**
 * ektp and domicileAddress may be null, and Gson's default settings leave null fields out of the
 * JSON.
 */
data class UpgradePinData(
    @SerializedName("username")
    val mobilePhoneNumber: String,
    val token: String,
    @SerializedName("password")
    val pin: String,
    @SerializedName("callNow")
    val callNow: Boolean,
    @SerializedName("callRequestDateTime")
    val callRequestDateTime: String,
    @SerializedName("ektp")
    val ektp: Ektp?,
    @SerializedName("domicileAddress")
    val domicileAddress: DomicileAddress?,
    private val version: String = "7.6.1",
    private val clientId: String
)
