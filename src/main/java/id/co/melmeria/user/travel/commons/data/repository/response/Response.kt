/*
 * Generic wrapper that pairs a response code and message with a typed payload.
 */
package id.co.melmeria.user.travel.commons.data.repository.response

import com.google.gson.annotations.SerializedName
import id.co.melmeria.user.network.BaseResponse

/**
 * Gson fills result from either a result or a data key.
 */
data class Response<out T>(

    override val responseCode: String,
    override val responseMessage: String,

    @SerializedName(value = "result", alternate = ["data"])
    val result: T
) : BaseResponse()
