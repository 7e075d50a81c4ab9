/*
 * Shows the denom list only when there is a real choice, meaning two or more denoms.
 */
package id.co.melmeria.user.ppob.feature.donasi

import androidx.arch.core.util.Function

import id.co.melmeria.user.ppob.commons.data.model.DenomModel

object DenomVisibility : Function<List<DenomModel>, Boolean> {
    override fun apply(input: List<DenomModel>): Boolean {
        return input.size > 1
    }
}
