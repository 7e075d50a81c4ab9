/*
 * Bundles the new email with the phone number as "username" and the PIN as "password".
 */
package id.co.melmeria.user.api.params

import com.google.gson.annotations.SerializedName

/**
 * version has a fixed default, and Gson still writes it and clientId even though they are private.
 */
data class UserEmailData(
    @SerializedName("username")
    val mobilePhoneNumber: String,
    val token: String,
    val email: String,
    @SerializedName("password")
    val pin: String,
    private val version: String = "7.6.1",
    private val clientId: String
)
