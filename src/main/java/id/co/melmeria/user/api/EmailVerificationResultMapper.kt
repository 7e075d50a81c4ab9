/*
 * Maps an email verification response to Unit, ignoring its content.
 */
package id.co.melmeria.user.api

import id.co.melmeria.user.api.response.BaseResponseImpl

internal object EmailVerificationResultMapper : (BaseResponseImpl) -> Unit {
    override fun invoke(result: BaseResponseImpl) {
    }
}
