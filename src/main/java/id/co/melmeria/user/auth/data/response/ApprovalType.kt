package id.co.melmeria.user.auth.data.response

/**
 * What a login needs after the PIN: an OTP, the main device's approval, or nothing more.
 */
enum class ApprovalType {
    NEED_OTP,
    NEED_APPROVAL,
    APPROVED
}
