/*
 * Identity mapper that hands the transfer inquiry response back unchanged as the mapped result.
 */
package id.co.melmeria.user.api

import id.co.melmeria.user.api.response.TransferResponse

internal object InquiryTransferResultMapper : (TransferResponse) -> TransferResponse {
    override fun invoke(result: TransferResponse): TransferResponse {
        return result
    }
}
