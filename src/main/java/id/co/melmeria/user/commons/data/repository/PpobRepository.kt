package id.co.melmeria.user.commons.data.repository

import id.co.melmeria.user.commons.data.model.InquiryPpobResponse
import id.co.melmeria.user.model.Balance
import id.co.melmeria.user.model.SOF
import id.co.melmeria.user.network.Result

/**
 * Bill inquiries shared by the PPOB screens.
 */
interface PpobRepository {
    /** Looks up the bill of recipient for productCode, to be paid from sof. */
    suspend fun inquiryPpob(recipient: String, productCode: String, sof: SOF): Result<InquiryPpobResponse>

    /** The balance of the donation wallet. */
    suspend fun getDonationBalance(): Result<Balance>
}
