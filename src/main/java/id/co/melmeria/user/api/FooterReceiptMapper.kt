package id.co.melmeria.user.api

import id.co.melmeria.user.api.response.BaseResponseImpl

/**
 * Returns message footer
 */
object FooterReceiptMapper : (BaseResponseImpl) -> String {
    /**
     * The footer text is the response message itself.
     */
    override fun invoke(response: BaseResponseImpl): String = response.responseMessage
}
