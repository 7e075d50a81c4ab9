/*
 * Login request; Gson serializes private fields too, renaming otp to challenge.
 */
package id.co.melmeria.user.api.params

import com.google.gson.annotations.SerializedName

/**
 * Java callers can skip version; it then defaults.
 */
data class LoginData @JvmOverloads constructor(
    @SerializedName("username")
    val mobilePhoneNumber: String,
    @SerializedName("challenge")
    private val otp: String,
    @SerializedName("fcmToken")
    private val fcm: String,
    private val version: String = "7.6.1",
    private val clientId: String
)
