package id.co.melmeria.user.auth.data.request

/**
 * The same bodies as the account module's: change-PIN check ("oldPassword"), new PIN
 * ("newPassword") and OTP by call ("tipe").
 */
typealias OldPinData = id.co.melmeria.user.api.params.OldPinData

typealias PinData = id.co.melmeria.user.api.params.PinData

typealias OtpCall = id.co.melmeria.user.api.params.OtpCall
