/*
 * Gson banner model; the JSON name maps to title, and every field may be null.
 */
package id.co.melmeria.user.model

import com.google.gson.annotations.SerializedName

data class Banner(
    @SerializedName("name")
    val title: String?,

    @SerializedName("image_url")
    val imageUrl: String?,

    @SerializedName("url")
    val url: String?,

    @SerializedName("allowed_on_block")
    val allowedOnBlock: Int?
)
