/*
 * Login reply: apart from the shared code and message, every field is nullable, covering the
 * session token, identity, roles, user type, status and server time.
 */
package id.co.melmeria.user.api.response

import com.google.gson.annotations.SerializedName
import id.co.melmeria.user.model.Role
import id.co.melmeria.user.model.Status
import id.co.melmeria.user.model.UserType
import id.co.melmeria.user.network.BaseResponse

data class LoginResponse(
    override val responseMessage: String,
    override val responseCode: String,
    @SerializedName("username")
    val mobilePhoneNumber: String?,
    val token: String?,
    val fullName: String?,
    val accountNumber: String?,
    val roles: List<Role>?,
    val userType: UserType?,
    val serverDateTime: String?,
    val status: Status?,
) : BaseResponse()
