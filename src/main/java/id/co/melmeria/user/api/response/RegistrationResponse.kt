/*
 * Holds a registration reply: the message and code shared through BaseResponse, plus optional
 * account, user type, request data, status and client id.
 */
package id.co.melmeria.user.api.response

import id.co.melmeria.user.model.Status
import id.co.melmeria.user.model.UserType
import id.co.melmeria.user.network.BaseResponse

data class RegistrationResponse(
    override val responseMessage: String,
    override val responseCode: String,
    val accountNumber: String?,
    val userType: UserType?,
    val requestData: RequestData?,
    val status: Status?,
    val clientId: String?
) : BaseResponse()
