/*
 * Holds a notification list reply parsed by Gson, with the response code and message from
 * BaseResponse.
 */
package id.co.melmeria.user.api.response

import com.google.gson.annotations.SerializedName
import id.co.melmeria.user.model.Notification
import id.co.melmeria.user.network.BaseResponse

/**
 * The unread total is read from JSON key count_unread.
 */
class NotificationResponse(
        override val responseCode: String,
        override val responseMessage: String,
        @SerializedName("count_unread")
        val unReadCount: Int?=0,
        val result: List<Notification>
) : BaseResponse()
