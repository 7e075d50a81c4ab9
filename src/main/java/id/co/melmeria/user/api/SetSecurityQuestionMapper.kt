package id.co.melmeria.user.api

import id.co.melmeria.user.api.response.BaseResponseImpl

/**
 * Success carries no data, so the response body is ignored.
 */
internal object SetSecurityQuestionMapper : (BaseResponseImpl) -> Unit {
    override fun invoke(response: BaseResponseImpl) {}
}
