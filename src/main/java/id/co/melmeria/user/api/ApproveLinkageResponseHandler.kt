/*
 * Handler object whose invoke ignores its response and returns Unit.
 */
package id.co.melmeria.user.api

import id.co.melmeria.user.api.response.BaseResponseImpl

object ApproveLinkageResponseHandler : Function1<BaseResponseImpl, Unit> {
    override fun invoke(response: BaseResponseImpl) {

    }
}
