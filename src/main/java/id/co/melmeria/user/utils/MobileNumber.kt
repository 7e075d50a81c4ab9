package id.co.melmeria.user.utils

/**
 * A phone number in the local form the backend keys users by: digits only, with a leading
 * country code 62 (+62) turned into 0. "+62 812-3456" gives "08123456". A MelmeRia ID (it starts
 * with a letter, "MR1234567"), which forms take in the same field, stays as it is.
 */
fun String?.sanitizeMobileNumber(): String {
    if (orEmpty().trim().firstOrNull()?.isLetter() == true) return orEmpty().trim()
    val digits = orEmpty().filter { it.isDigit() }
    return if (digits.startsWith("62")) "0" + digits.substring(2) else digits
}

@JvmName("sanitizeMobileNumberOf")
fun sanitizeMobileNumber(number: String?): String = number.sanitizeMobileNumber()
