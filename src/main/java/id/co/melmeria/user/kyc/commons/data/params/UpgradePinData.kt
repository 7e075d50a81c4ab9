/*
 * Gson request body carrying a phone number, token, PIN, call preference and optional eKTP and
 * domicile data. SerializedName sends mobilePhoneNumber as username and pin as password. version
 * and clientId are private but still serialized, because Gson reads fields by reflection whatever
 * their visibility.
 */
package id.co.melmeria.user.kyc.commons.data.params

import com.google.gson.annotations.SerializedName
import id.co.melmeria.user.kyc.commons.data.model.DomicileAddress
import id.co.melmeria.user.kyc.commons.data.model.Ektp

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
        private val version: String,
        private val clientId: String

)
