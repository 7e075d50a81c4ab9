/*
 * Gson model whose annotated fields read the snake_case keys shown, while client and hp match by
 * field name.
 */
package id.co.melmeria.user.api.response

import com.google.gson.annotations.SerializedName

data class CheckLinkageData(
    val client: String,
    val hp: String,
    @SerializedName("melmeria_id")
    val melmeriaId: String,
    @SerializedName("status_label")
    val statusLabel: String,
    @SerializedName("status")
    val status: Int
)
