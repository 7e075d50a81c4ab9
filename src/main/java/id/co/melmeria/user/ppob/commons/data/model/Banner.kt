/*
 * Gson-parsed banner entry; every field is nullable, so a missing JSON key leaves null.
 */
package id.co.melmeria.user.ppob.commons.data.model

import com.google.gson.annotations.SerializedName

data class Banner(
    @SerializedName("name") val title: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("allowed_on_block") val allowedOnBlock: Int?
)
