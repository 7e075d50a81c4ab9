/*
 * Pairs a reject-device response's message with the id given at construction, producing a
 * MessageResponse the caller can match to that id.
 */
package id.co.melmeria.user.api

import id.co.melmeria.user.api.response.BaseResponseImpl
import id.co.melmeria.user.auth.data.response.MessageResponse

internal class RejectDeviceMapper(
    private val id: String
) : (BaseResponseImpl) -> MessageResponse {

    override fun invoke(data: BaseResponseImpl): MessageResponse {
        return MessageResponse(data.responseMessage, id)
    }
}
