/*
 * Reports whether any denom groups exist: false for a null or empty map, true otherwise.
 */
package id.co.melmeria.user.ppob.feature.donasi

import androidx.arch.core.util.Function

import id.co.melmeria.user.ppob.commons.data.model.DenomModel

object DenomEnabled : Function<Map<String, List<DenomModel>>?, Boolean> {
    override fun apply(input: Map<String, List<DenomModel>>?): Boolean {
        return input?.isNotEmpty() ?: false
    }
}
