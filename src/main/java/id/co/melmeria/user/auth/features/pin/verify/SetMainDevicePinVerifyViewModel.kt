package id.co.melmeria.user.auth.features.pin.verify

import id.co.melmeria.user.auth.api.AuthRepository
import id.co.melmeria.user.commons.data.repository.UserRepository

/** Makes [deviceId] the main device, the one that approves new devices. */
class SetMainDevicePinVerifyViewModel(
    private val deviceId: String,
    authRepository: AuthRepository,
    userRepository: UserRepository,
    isB2B: Boolean
) : BaseDevicePinVerifyViewModel(authRepository, userRepository, isB2B) {

    override fun onConfirmClicked(pin: String) = verify { authRepository.setMainDevice(deviceId, pin) }
}
