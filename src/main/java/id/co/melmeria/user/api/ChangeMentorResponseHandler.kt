/*
 * Handler whose invoke takes a base response and leaves all state untouched.
 */
package id.co.melmeria.user.api

import id.co.melmeria.user.api.response.BaseResponseImpl

object ChangeMentorResponseHandler : Function1<BaseResponseImpl, Unit> {
    override fun invoke(map: BaseResponseImpl) {
        /*Implement Nothing*/
    }
}
