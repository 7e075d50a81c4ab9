/*
 * PIN reset reply in which Gson fills newPin from the JSON key newPassword. The value may be null.
 */
package id.co.melmeria.user.api.response

import com.google.gson.annotations.SerializedName

import id.co.melmeria.user.network.BaseResponse

data class ResetPinResponse(
    override val responseMessage: String,
    override val responseCode: String,
    @SerializedName("newPassword") val newPin: String?
) : BaseResponse()
