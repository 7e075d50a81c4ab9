/*
 * Request body for approving a linkage, serialized with Gson.
 */
package id.co.melmeria.user.auth.data.request

import com.google.gson.annotations.SerializedName

/**
 * Gson writes pin under the JSON name password.
 */
data class ApproveLinkageData(
    val username :String,
    val token : String,
    val requestId :String,
    val clientId : String,
    @SerializedName(value = "password") val pin :String
)
