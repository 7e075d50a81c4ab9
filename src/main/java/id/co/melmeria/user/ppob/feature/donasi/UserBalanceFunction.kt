/*
 * Formats a balance with toRupiah, then wraps it in parentheses after a leading space.
 */
package id.co.melmeria.user.ppob.feature.donasi

import androidx.arch.core.util.Function

import id.co.melmeria.user.utils.ext.toRupiah

internal object UserBalanceFunction : Function<Long, String> {
    override fun apply(input: Long): String = " (${input.toRupiah()})"
}
