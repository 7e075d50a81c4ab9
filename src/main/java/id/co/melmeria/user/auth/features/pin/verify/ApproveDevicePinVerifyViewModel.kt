/*
 * Approves another device: the PIN typed here and the device id given at construction go together
 * to authRepository.approveDevice through the inherited verify call.
 */
package id.co.melmeria.user.auth.features.pin.verify

import id.co.melmeria.user.auth.api.AuthRepository
import id.co.melmeria.user.commons.data.repository.UserRepository

/** Lets the waiting device [deviceId] into the account. */
class ApproveDevicePinVerifyViewModel(
    private val deviceId: String,
    authRepository: AuthRepository,
    userRepository: UserRepository,
    isB2B: Boolean
) : BaseDevicePinVerifyViewModel(authRepository, userRepository, isB2B) {

    override fun onConfirmClicked(pin: String) = verify { authRepository.approveDevice(deviceId, pin) }
}
