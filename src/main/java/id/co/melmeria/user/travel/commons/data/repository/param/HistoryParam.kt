/*
 * Holds credentials and filters for a history request. Gson writes isActive as is_active and the
 * other fields under their own names.
 */
package id.co.melmeria.user.travel.commons.data.repository.param

import com.google.gson.annotations.SerializedName

class HistoryParam(
    val clientId: String,
    val username: String,
    val token: String,

    @SerializedName("is_active")
    val isActive: Boolean,

    @SerializedName("type")
    val type: String,

    val page: String
)
