/*
 * Bundles the parameters for buying a license, made Parcelable through Parcelize so Android can
 * pass it between components.
 */
package id.co.melmeria.user.payment.commons.data.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Gson writes mobilePhoneNumber under the key username and pin under password, while the other
 * keys keep their property names.
 */
@Parcelize
data class BuyLicenseParams(
    @SerializedName("username") val mobilePhoneNumber: String,
    @SerializedName("password") val pin: String,
    val token: String,
    val agenid: String,
    val agency: String,
    val mentor: String,
    val clientId: String
) : Parcelable
