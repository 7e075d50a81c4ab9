/*
 * Maps a successful profile-update response to Unit and ignores its content.
 */
package id.co.melmeria.user.api

import id.co.melmeria.user.api.response.BaseResponseImpl

internal object UpdateProfileMapper : (BaseResponseImpl) -> Unit {
    override fun invoke(response: BaseResponseImpl) {}
}
