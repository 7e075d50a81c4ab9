/*
 * Picks the concrete code-and-barcode view model for a PIN verification type. PAY_CODE gets
 * PaymentViewModel, while WITHDRAWAL and every other type get WithdrawalViewModel, all built with
 * the given repository and isB2B flag.
 */
package id.co.melmeria.user.ui.withdrawal

import id.co.melmeria.user.commons.base.PinVerifyType
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.ui.payment.PaymentViewModel

class CodeTokenBarcodeViewModelFactory {
    companion object {
        fun createBaseTokenBarcodeViewModel(pinType: PinVerifyType, userRepository: UserRepository, isB2B: Boolean): BaseCodeTokenBarcodeViewModel {
            return when (pinType) {
                PinVerifyType.PAY_CODE -> PaymentViewModel(userRepository, isB2B)
                PinVerifyType.WITHDRAWAL -> WithdrawalViewModel(userRepository, isB2B)
                else -> WithdrawalViewModel(userRepository, isB2B)
            }
        }
    }
}
