package id.co.melmeria.user.utils

/**
 * A phone number in the local form the backend keys users by: digits only, with a leading
 * country code 62 (+62) turned into 0. "+62 812-3456" gives "08123456".
 */
fun String?.sanitizeMobileNumber(): String {
    val digits = orEmpty().filter { it.isDigit() }
    return if (digits.startsWith("62")) "0" + digits.substring(2) else digits
}

@JvmName("sanitizeMobileNumberOf")
fun sanitizeMobileNumber(number: String?): String = number.sanitizeMobileNumber()
