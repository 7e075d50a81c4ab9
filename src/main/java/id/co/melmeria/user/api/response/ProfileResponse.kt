/*
 * Carries a user's profile reply parsed by Gson: contact and identity details, account status, a
 * token and chat credentials, plus the BaseResponse code and message.
 */
package id.co.melmeria.user.api.response

import com.google.gson.annotations.SerializedName
import id.co.melmeria.user.model.Status
import id.co.melmeria.user.network.BaseResponse

/**
 * All fields after responseCode are nullable, chatEmail is read from JSON key chatUsername, and
 * only userId has a default.
 */
data class ProfileResponse(
        override val responseMessage: String,
        override val responseCode: String,
        val email: String?,
        val address: String?,
        val fullName: String?,
        val mobilePhoneNumber : String?,
        val picture : String?,
        val token: String?,
        val verifiedEmail: Boolean?,
        val status: Status?,
        val userType: String?,
        val nip: String?,
        @SerializedName("chatUsername")
        val chatEmail: String?,
        @SerializedName("chatPassword")
        val chatPassword: String?,
        val isNotEmptySecurityQuestionAndAnswer: Boolean?,
        val userId : String? = null,
        val communityId: String?,
        val communityName: String?
) : BaseResponse()
