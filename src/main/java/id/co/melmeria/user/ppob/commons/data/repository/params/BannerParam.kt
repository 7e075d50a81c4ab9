/*
 * Banner request body; Gson sends clientId under its field name despite being private.
 */
package id.co.melmeria.user.ppob.commons.data.repository.params

import com.google.gson.annotations.SerializedName

data class BannerParam(
    @SerializedName("customer_type")
    val customerType: String,
    @SerializedName("type")
    val type: String? = "",
    private val clientId: String
)
