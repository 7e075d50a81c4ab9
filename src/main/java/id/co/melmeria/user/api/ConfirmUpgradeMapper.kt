package id.co.melmeria.user.api

import id.co.melmeria.user.api.response.UploadSelfieResponse
import id.co.melmeria.user.model.TokenCode

/**
 * Discards the upload response without reading it and builds a new TokenCode on every call.
 */
object ConfirmUpgradeMapper : Function1<UploadSelfieResponse, TokenCode> {
    override fun invoke(response: UploadSelfieResponse): TokenCode {
        return TokenCode("")
    }
}
