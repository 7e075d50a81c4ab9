package id.co.melmeria.user.model

/**
 * Account state sent by the server under "status". PENDING waits for the activation OTP and
 * PENDING_PIN for the first PIN.
 */
enum class Status {
    ACTIVE,
    BLOCKED,
    PENDING,
    PENDING_PIN
}
