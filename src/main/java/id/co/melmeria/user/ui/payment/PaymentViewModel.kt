/*
 * Payment flavour of the shared code/token/barcode view model, changing only how the barcode text
 * is built.
 */
package id.co.melmeria.user.ui.payment

import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.model.User
import id.co.melmeria.user.ui.withdrawal.BaseCodeTokenBarcodeViewModel

class PaymentViewModel(userRepository: UserRepository, isB2B: Boolean) :
        BaseCodeTokenBarcodeViewModel(userRepository, isB2B) {

    /**
     * For example, mobile 0812 and code 1234 give 0812#1234.
     */
    override fun formatBarcode(user: User, code: String): String {
        return user.mobile + "#" + code
    }
}
