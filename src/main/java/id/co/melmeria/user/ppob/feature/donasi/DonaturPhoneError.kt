/*
 * Checks the phone input by length only: eight characters or fewer give the digit error, and nine
 * or more return null.
 */
package id.co.melmeria.user.ppob.feature.donasi

import androidx.arch.core.util.Function

import id.co.melmeria.user.ppob.R
import id.co.melmeria.util.ErrorWrapper

object DonaturPhoneError : Function<String, ErrorWrapper?> {
    override fun apply(input: String): ErrorWrapper? {
        return if (input.length < 9) {
            ErrorWrapper(R.string.phone_number_digit_error)
        } else {
            null
        }
    }
}
