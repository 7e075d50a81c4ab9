/*
 * Maps an unlink response to its response message.
 */
package id.co.melmeria.user.api

import id.co.melmeria.user.api.response.BaseResponseImpl

internal object UnLinkageMapper : (BaseResponseImpl) -> String {
    override fun invoke(response: BaseResponseImpl): String {
        return response.responseMessage
    }
}
