/*
 * Holds the source-of-fund choice for the transaction history screen, defaulting to e-money, and
 * works out a PutStatus once at construction from the allowed flag and the user's type and status.
 */
package id.co.melmeria.user.ui.transactionhistory

import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.model.SOF
import id.co.melmeria.user.model.Status
import id.co.melmeria.widget.PutStatus

class TransactionHistoryViewModel(userRepository: UserRepository, allowedPUT: Boolean, val isB2B: Boolean) : BaseViewModel(userRepository) {
    var sourceOfFund: SOF = SOF.EMONEY
    val putStatus: PutStatus
    init {
        // A missing user type falls back to "USER_UNREG" and a missing status to ACTIVE; this runs
        // only at construction, so later changes to user data are not reflected.
        putStatus = PutStatus.getPutStatus(allowedPUT, userRepository.userData.userType ?: "USER_UNREG", userRepository.userData.status ?: Status.ACTIVE)
    }
}
