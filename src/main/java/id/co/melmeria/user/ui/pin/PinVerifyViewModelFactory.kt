/*
 * Chooses the PIN-verification view model for a verification purpose, handing every branch the
 * same auth and user repositories and B2B flag. Only the upgrade flow also gets the upgrade
 * repository, and only the reset-device and device-approval flows also get a device id read
 * through the Android context of the Koin scope. All branches return the shared PinViewModel type,
 * so callers can drive any purpose the same way.
 */
package id.co.melmeria.user.ui.pin

import id.co.melmeria.user.auth.api.AuthRepository
import id.co.melmeria.user.auth.features.pin.verify.ApproveDevicePinVerifyViewModel
import id.co.melmeria.user.auth.features.pin.verify.ChangeEmailPinVerifyViewModel
import id.co.melmeria.user.auth.features.pin.verify.ChangeMobilePinVerifyViewModel
import id.co.melmeria.user.auth.features.pin.verify.ChangePinVerifyViewModel
import id.co.melmeria.user.auth.features.pin.verify.EmptyPinVerifyViewModel
import id.co.melmeria.user.auth.features.pin.verify.LoginPinVerifyViewModel
import id.co.melmeria.user.auth.features.pin.verify.PaymentPinVerifyViewModel
import id.co.melmeria.user.auth.features.pin.verify.PinViewModel
import id.co.melmeria.user.auth.features.pin.verify.ResetDevicePinVerifyViewModel
import id.co.melmeria.user.auth.features.pin.verify.WalletPinVerifyViewModel
import id.co.melmeria.user.auth.features.pin.verify.WithdrawPinVerifyViewModel
import id.co.melmeria.user.commons.base.PinVerifyType
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.kyc.commons.data.repository.UpgradeRepository
import id.co.melmeria.util.ext.getDeviceId

import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

class PinVerifyViewModelFactory {
    companion object {
        /**
         * The scope is read only by the two device branches, and upgradeRepository is used only by
         * the UPGRADE branch; every other branch ignores them.
         */
        fun createPinVerifyViewModel(
                scope: Scope,
                repository: AuthRepository,
                userRepository: UserRepository,
                upgradeRepository: UpgradeRepository,
                pinConfirmationType: PinVerifyType?,
                isB2B:Boolean
        ): PinViewModel {
            // Types without a branch here, and no type, fall through to EmptyPinVerifyViewModel
            // instead of failing, so a new PinVerifyType needs its own branch to get real handling.
            return when (pinConfirmationType) {
                PinVerifyType.CHANGE_PIN -> ChangePinVerifyViewModel(repository, userRepository,isB2B)
                PinVerifyType.WALLET -> WalletPinVerifyViewModel(repository, userRepository,isB2B)
                PinVerifyType.WITHDRAWAL -> WithdrawPinVerifyViewModel(repository, userRepository,isB2B)
                PinVerifyType.CHANGE_MOBILE -> ChangeMobilePinVerifyViewModel(repository, userRepository,isB2B)
                // Built from this package rather than the auth verify package, and it confirms the
                // PIN through the upgrade repository instead of the auth repository.
                PinVerifyType.UPGRADE -> UpgradePinVerifyViewModel(repository, userRepository, upgradeRepository,isB2B)
                PinVerifyType.PAY_CODE -> PaymentPinVerifyViewModel(repository, userRepository,isB2B)
                // The device id is fetched once here, when the view model is built, and passed in
                // as a value; the DEVICE_APPROVAL branch repeats the same lookup.
                PinVerifyType.RESET_DEVICE -> ResetDevicePinVerifyViewModel(getDeviceId(scope.androidContext()), true, repository, userRepository,isB2B)
                PinVerifyType.DEVICE_APPROVAL -> ApproveDevicePinVerifyViewModel(getDeviceId(scope.androidContext()), repository, userRepository,isB2B)
                PinVerifyType.CHANGE_EMAIL -> ChangeEmailPinVerifyViewModel(repository, userRepository,isB2B)
                PinVerifyType.LOGIN -> LoginPinVerifyViewModel(repository, userRepository,isB2B)
                else -> EmptyPinVerifyViewModel(repository, userRepository,isB2B)
            }
        }
    }
}
