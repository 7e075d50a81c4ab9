package id.co.melmeria.user.api

import id.co.melmeria.user.api.response.BaseResponseImpl

/**
 * Handler whose invoke accepts a base response and takes no action.
 */
object ConfirmKkmResponseHandler : Function1<BaseResponseImpl, Unit> {
    override fun invoke(response: BaseResponseImpl) {

    }
}
