/*
 * Response envelope whose payload, under the responseData JSON key, is an InfoSubscribeModel next
 * to the inherited code and message.
 */
package id.co.melmeria.user.ppob.commons.data.model

import com.google.gson.annotations.SerializedName
import id.co.melmeria.user.network.BaseResponse

data class DonasiResponse(
    override val responseCode : String,
    override val responseMessage : String,
    @SerializedName("responseData")
    val responseData: InfoSubscribeModel
) : BaseResponse()
