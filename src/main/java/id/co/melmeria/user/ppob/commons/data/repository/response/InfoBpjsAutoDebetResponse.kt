/*
 * Puts one InfoBpjsAutoDebet under the JSON key responseData, next to the response code and
 * message that BaseResponse declares.
 */
package id.co.melmeria.user.ppob.commons.data.repository.response

import com.google.gson.annotations.SerializedName
import id.co.melmeria.user.network.BaseResponse

data class InfoBpjsAutoDebetResponse(
    override val responseCode: String,
    override val responseMessage: String,
    @SerializedName("responseData")
    val responseData: InfoBpjsAutoDebet
) : BaseResponse()
