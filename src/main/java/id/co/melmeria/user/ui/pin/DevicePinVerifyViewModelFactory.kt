/*
 * Picks the PIN-verification view model for a PinVerifyType. Every type gets the repositories, the
 * id and the B2B flag, and only the reset view model also receives isActiveDevice.
 */
package id.co.melmeria.user.ui.pin

import id.co.melmeria.user.auth.api.AuthRepository
import id.co.melmeria.user.auth.features.pin.verify.ApproveDevicePinVerifyViewModel
import id.co.melmeria.user.auth.features.pin.verify.ApproveLinkagePinVerifyViewModel
import id.co.melmeria.user.auth.features.pin.verify.BaseDevicePinVerifyViewModel
import id.co.melmeria.user.auth.features.pin.verify.ResetDevicePinVerifyViewModel
import id.co.melmeria.user.auth.features.pin.verify.SetMainDevicePinVerifyViewModel
import id.co.melmeria.user.commons.base.PinVerifyType
import id.co.melmeria.user.commons.data.repository.UserRepository

class DevicePinVerifyViewModelFactory {
    companion object {
        /**
         * The view model of ResetDevicePinActivity for its PinVerifyType. [id] is the device id,
         * or the linkage request id for LINKAGE; [isActiveDevice] tells whether it is this device.
         */
        fun createDevicePinVerifyViewModel(
            repository: AuthRepository,
            userRepository: UserRepository,
            pinConfirmationType: PinVerifyType,
            id: String,
            isActiveDevice: Boolean,
            isB2B: Boolean
        ): BaseDevicePinVerifyViewModel = when (pinConfirmationType) {
            // Each of the three named types maps to its own view model. Every other PinVerifyType
            // falls through to ResetDevicePinVerifyViewModel, the only one that uses
            // isActiveDevice.
            PinVerifyType.SET_MAIN_DEVICE -> SetMainDevicePinVerifyViewModel(id, repository, userRepository, isB2B)
            PinVerifyType.DEVICE_APPROVAL -> ApproveDevicePinVerifyViewModel(id, repository, userRepository, isB2B)
            PinVerifyType.LINKAGE -> ApproveLinkagePinVerifyViewModel(id, repository, userRepository, isB2B)
            else -> ResetDevicePinVerifyViewModel(id, isActiveDevice, repository, userRepository, isB2B)
        }
    }
}
