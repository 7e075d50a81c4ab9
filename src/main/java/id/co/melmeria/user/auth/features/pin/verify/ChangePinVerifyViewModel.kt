package id.co.melmeria.user.auth.features.pin.verify

import id.co.melmeria.user.auth.api.AuthRepository
import id.co.melmeria.user.commons.data.repository.UserRepository

/** Checks the current PIN before a new one is made; the result is the user. */
class ChangePinVerifyViewModel(
    authRepository: AuthRepository,
    userRepository: UserRepository,
    isB2B: Boolean
) : PinViewModel(authRepository, userRepository, isB2B) {

    override fun onConfirmClicked(pin: String) = verify { authRepository.changePinInquiry(pin) }
}
