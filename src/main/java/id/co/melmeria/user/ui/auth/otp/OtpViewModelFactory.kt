/*
 * Chooses and builds the OTP view model for a flow from its OtpType, passing each one the
 * repositories, the navigation manager and the B2B and SMS flags. The when is a return expression
 * without else, so if OtpType is an enum or sealed type, adding a value fails to compile until a
 * branch is added. pin and newPhoneNumber reach only the login and change-mobile view models.
 */
package id.co.melmeria.user.ui.auth.otp

import id.co.melmeria.user.api.AuthRepository
import id.co.melmeria.user.auth.features.otp.LoginOtpViewModel
import id.co.melmeria.user.auth.features.otp.OtpNavigationManager
import id.co.melmeria.user.auth.features.otp.OtpType
import id.co.melmeria.user.auth.features.otp.OtpViewModel
import id.co.melmeria.user.commons.data.repository.UserRepository

class OtpViewModelFactory {
    companion object{
        /**
         * Two different AuthRepository types are taken: the imported one from the api package, and
         * the one from auth.api.
         */
        fun createOtpViewModel(
            mainRepository: AuthRepository,
            authRepository: id.co.melmeria.user.auth.api.AuthRepository,
            otpNavigationManager: OtpNavigationManager,
            otpType: OtpType,
            pin: String?, newPhoneNumber: String?,
            isB2B: Boolean,
            isSms: Boolean
        ): OtpViewModel {
            return when (otpType) {
                OtpType.RESET_PIN -> {
                    ResetPinOtpViewModel(
                        mainRepository,
                        authRepository,
                        otpNavigationManager,
                        isB2B,
                        isSms
                    )
                }
                OtpType.LOGIN -> {
                    LoginOtpViewModel(
                        authRepository,
                        mainRepository as UserRepository,
                        otpNavigationManager,
                        pin ?: "",
                        isB2B,
                        isSms
                    )
                }
                OtpType.CHANGE_MOBILE -> {
                    ChangeMobileOtpViewModel(
                        mainRepository,
                        authRepository,
                        otpNavigationManager, pin, newPhoneNumber,
                        isB2B,
                        isSms
                    )
                }
                // REGISTER and REGISTER_EMAIL take identical arguments and differ only in the
                // class built.
                OtpType.REGISTER -> {
                    RegisterSmsOtpViewModel(
                        mainRepository,
                        authRepository,
                        otpNavigationManager,
                        isB2B,
                        isSms
                    )
                }

                OtpType.REGISTER_EMAIL -> {
                    RegisterEmailOtpViewModel(
                        mainRepository,
                        authRepository,
                        otpNavigationManager,
                        isB2B,
                        isSms
                    )
                }
            }
        }
    }
}
