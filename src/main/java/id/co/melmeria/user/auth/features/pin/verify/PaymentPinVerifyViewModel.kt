package id.co.melmeria.user.auth.features.pin.verify

import id.co.melmeria.user.auth.api.AuthRepository
import id.co.melmeria.user.commons.data.repository.UserRepository

/** Pay by code: the PIN buys a payment code, which is the result. */
class PaymentPinVerifyViewModel(
    authRepository: AuthRepository,
    userRepository: UserRepository,
    isB2B: Boolean
) : PinViewModel(authRepository, userRepository, isB2B) {

    override fun onConfirmClicked(pin: String) = verify { authRepository.getPaymentCode(pin) }
}
