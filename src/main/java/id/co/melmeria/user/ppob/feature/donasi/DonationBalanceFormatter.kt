/*
 * Renders a Long balance as Rupiah text through the toRupiah extension.
 */
package id.co.melmeria.user.ppob.feature.donasi

import androidx.arch.core.util.Function

import id.co.melmeria.user.utils.ext.toRupiah

object DonationBalanceFormatter : Function<Long, String> {
    override fun apply(input: Long): String {
        return input.toRupiah()
    }
}
