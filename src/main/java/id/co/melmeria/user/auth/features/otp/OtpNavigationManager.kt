package id.co.melmeria.user.auth.features.otp

import id.co.melmeria.user.auth.features.pin.PinMode
import id.co.melmeria.user.model.User

/** The activity hosting an OTP step: where the flow goes once the code is checked. */
interface OtpNavigationManager {
    /** Leaves the OTP step: back to edit the number, or done after a number change. */
    fun onPhoneNumberEdited()

    /** The user is logged in. */
    fun showHome(user: User)

    /** The next step is the code sent to the e-mail address [sendTo]. */
    fun showEmailOtp(sendTo: String)

    fun showPinCreation(pinMode: PinMode)
}
