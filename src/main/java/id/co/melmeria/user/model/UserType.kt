package id.co.melmeria.user.model

/**
 * Account tier sent by the server under "userType". Registered (KYC) accounts start with
 * USER_REG; any other value the server sends reads as null.
 */
enum class UserType {
    USER_UNREG,
    USER_REG,
    BUSINESS
}
