package id.co.melmeria.user.auth.features.pin.verify

import id.co.melmeria.user.auth.api.AuthRepository
import id.co.melmeria.user.commons.data.repository.UserRepository

/** Logs the device [deviceId] out of the account; the result says whether it was this one. */
class ResetDevicePinVerifyViewModel(
    private val deviceId: String,
    private val isActiveDevice: Boolean,
    authRepository: AuthRepository,
    userRepository: UserRepository,
    isB2B: Boolean
) : BaseDevicePinVerifyViewModel(authRepository, userRepository, isB2B) {

    override fun onConfirmClicked(pin: String) = verify { authRepository.resetDevice(deviceId, isActiveDevice, pin) }
}
