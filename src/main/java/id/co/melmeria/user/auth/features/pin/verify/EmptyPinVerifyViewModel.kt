package id.co.melmeria.user.auth.features.pin.verify

import id.co.melmeria.user.auth.api.AuthRepository
import id.co.melmeria.user.commons.data.repository.UserRepository

/**
 * For the PIN types that have no check of their own: the PIN goes back to the caller unchecked,
 * for the caller to send with its own request.
 */
class EmptyPinVerifyViewModel(
    authRepository: AuthRepository,
    userRepository: UserRepository,
    isB2B: Boolean
) : PinViewModel(authRepository, userRepository, isB2B) {

    override fun onConfirmClicked(pin: String) = onSuccess(null)
}
