/*
 * Carries linkage request fields, with Gson annotations mapping several properties to different
 * JSON keys.
 */
package id.co.melmeria.user.api.params

import com.google.gson.annotations.SerializedName

/**
 * clientId keeps its own key; secretKey serializes as passwordClient, and act and from default to
 * null.
 */
data class LinkageData (
    @SerializedName("username")
    val userName: String,
    @SerializedName("token")
    val token: String,
    val clientId: String,
    @SerializedName("partnerId")
    val partnerId: String? = "",
    @SerializedName("requestId")
    val requestId: String? = "",
    @SerializedName("passwordClient")
    val secretKey: String? = "",
    @SerializedName("partner_ref")
    val partnerRef: String = "",
    @SerializedName("act")
    val act: String? = null,
    @SerializedName("from")
    val from: String? = null
)
