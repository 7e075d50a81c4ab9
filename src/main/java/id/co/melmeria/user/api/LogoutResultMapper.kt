/*
 * Maps a logout response to Unit; the response body is ignored.
 */
package id.co.melmeria.user.api

import id.co.melmeria.user.api.response.BaseResponseImpl

internal object LogoutResultMapper : (BaseResponseImpl) -> Unit {
    override fun invoke(result: BaseResponseImpl) {
    }
}
