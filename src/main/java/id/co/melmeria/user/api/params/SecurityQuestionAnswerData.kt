/*
 * Pairs a security question id with its answer for Gson, which writes the phone number under
 * "username".
 */
package id.co.melmeria.user.api.params

import com.google.gson.annotations.SerializedName

data class SecurityQuestionAnswerData(
    @SerializedName("username")
    val mobilePhoneNumber: String,
    val token: String,
    val securityQuestionId: Int,
    val securityAnswer: String,
    private val clientId: String
)
