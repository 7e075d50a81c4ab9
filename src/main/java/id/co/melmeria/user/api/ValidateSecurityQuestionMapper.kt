package id.co.melmeria.user.api

import id.co.melmeria.user.api.response.BaseResponseImpl

/**
 * A successful response is enough; nothing in its body is used.
 */
internal object ValidateSecurityQuestionMapper : (BaseResponseImpl) -> Unit {
    override fun invoke(response: BaseResponseImpl) {}
}
