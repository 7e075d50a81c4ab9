/*
 * Carries an avatar upload result: code, message and an optional profile picture URL.
 */
package id.co.melmeria.user.api.response

import id.co.melmeria.user.network.BaseResponse

data class UploadAvatarResponse(

    override val responseCode: String,

    override val responseMessage: String,

    val profilePictureUrl: String?

) : BaseResponse() {
}
