/*
 * Builds the title as an ErrorWrapper on one string resource, adding the chosen denom's
 * shortProduct as an argument when a denom is selected.
 */
package id.co.melmeria.user.ppob.feature.donasi

import androidx.arch.core.util.Function

import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.data.model.DenomModel
import id.co.melmeria.util.ErrorWrapper

object DenomTitleText : Function<DenomModel?, ErrorWrapper> {
    override fun apply(input: DenomModel?): ErrorWrapper {
        return if (input == null) {
            ErrorWrapper(R.string.donasi_pilih_donasi)
        } else {
            ErrorWrapper(R.string.donasi_pilih_donasi, input.shortProduct)
        }
    }
}
