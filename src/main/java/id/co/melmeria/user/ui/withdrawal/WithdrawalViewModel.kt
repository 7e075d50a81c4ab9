/*
 * Withdrawal variant whose barcode content is the bare code, with the user data ignored.
 */
package id.co.melmeria.user.ui.withdrawal

import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.model.User

class WithdrawalViewModel(userRepository: UserRepository, isB2B: Boolean) : BaseCodeTokenBarcodeViewModel(userRepository, isB2B) {

    override fun formatBarcode(user: User, code: String): String {
        return code
    }
}
