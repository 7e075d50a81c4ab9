/*
 * Extracts only the responseMessage text from a base response and drops the rest.
 */
package id.co.melmeria.user.api

import id.co.melmeria.user.api.response.BaseResponseImpl

internal object MainCommunityMessageMapper : (BaseResponseImpl) -> String {
    override fun invoke(result: BaseResponseImpl): String {
        return result.responseMessage
    }
}
