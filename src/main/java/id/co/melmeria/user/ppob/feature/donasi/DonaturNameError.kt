/*
 * Checks the name input by length only: "Al" gives the digit error wrapper, while "Ali" returns
 * null.
 */
package id.co.melmeria.user.ppob.feature.donasi

import androidx.arch.core.util.Function

import id.co.melmeria.user.ppob.R
import id.co.melmeria.util.ErrorWrapper

object DonaturNameError : Function<String, ErrorWrapper?> {
    override fun apply(input: String): ErrorWrapper? {
        return if (input.length < 3) {
            ErrorWrapper(R.string.donatur_name_error_digit)
        } else {
            null
        }
    }
}
