package id.co.melmeria.user.auth.data.request

import com.google.gson.annotations.SerializedName

/**
 * Rejects the device request id; the phone number is sent under "username".
 */
data class RejectDeviceData(
    @SerializedName("username")
    val phone: String,
    val token: String,
    val id: String,
    val clientId: String
)
