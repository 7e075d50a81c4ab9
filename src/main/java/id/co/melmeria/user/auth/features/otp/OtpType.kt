package id.co.melmeria.user.auth.features.otp

/** What an OTP screen verifies. */
enum class OtpType {
    REGISTER, REGISTER_EMAIL, LOGIN, RESET_PIN, CHANGE_MOBILE
}
