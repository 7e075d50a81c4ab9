/*
 * Identity mapper that returns the bank transfer inquiry response unchanged, so callers receive
 * the response object itself.
 */
package id.co.melmeria.user.api

import id.co.melmeria.user.api.response.InquiryTransferBankResponse

internal object InquiryBankTransferResultMapper : (InquiryTransferBankResponse) -> InquiryTransferBankResponse {
    override fun invoke(result: InquiryTransferBankResponse): InquiryTransferBankResponse {
        return result
    }
}
