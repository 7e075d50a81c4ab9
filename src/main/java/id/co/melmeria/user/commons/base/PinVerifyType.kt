package id.co.melmeria.user.commons.base

/**
 * What a PIN entry is for; the PIN screen picks its view model from it. Passed as a Serializable
 * extra.
 */
enum class PinVerifyType {
    LOGIN,
    WALLET,
    WITHDRAWAL,
    PAY_CODE,
    CHANGE_PIN,
    CHANGE_MOBILE,
    CHANGE_EMAIL,
    UPGRADE,
    RESET_DEVICE,
    SET_MAIN_DEVICE,
    DEVICE_APPROVAL,
    LINKAGE
}
