/*
 * A navigation contract for registration that adds an SMS OTP step carrying the user.
 */
package id.co.melmeria.user.ui.auth

import id.co.melmeria.user.auth.features.otp.OtpNavigationManager
import id.co.melmeria.user.model.User

interface RegisterNavigationManager: OtpNavigationManager {
    fun showSmsOtp(user: User, sendTo: String)
}
