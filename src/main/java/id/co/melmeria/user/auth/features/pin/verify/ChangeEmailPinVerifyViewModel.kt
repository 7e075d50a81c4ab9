package id.co.melmeria.user.auth.features.pin.verify

import id.co.melmeria.user.auth.api.AuthRepository
import id.co.melmeria.user.commons.data.repository.UserRepository

/** Checks the PIN before the e-mail address is changed; the result is the user. */
class ChangeEmailPinVerifyViewModel(
    authRepository: AuthRepository,
    userRepository: UserRepository,
    isB2B: Boolean
) : PinViewModel(authRepository, userRepository, isB2B) {

    override fun onConfirmClicked(pin: String) = verify { authRepository.verifyPinChangeEmail(pin) }
}
