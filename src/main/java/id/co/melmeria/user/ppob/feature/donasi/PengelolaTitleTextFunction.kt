/*
 * Maps a selected DenomModel to an ErrorWrapper for the donasi_pilih_pengelola string resource,
 * shaped as a LiveData map function.
 */
package id.co.melmeria.user.ppob.feature.donasi

import androidx.arch.core.util.Function

import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.data.model.DenomModel
import id.co.melmeria.util.ErrorWrapper

internal object PengelolaTitleTextFunction : Function<DenomModel?, ErrorWrapper> {
    override fun apply(input: DenomModel?): ErrorWrapper = when (input) {
        // With no selection the wrapper gets no second argument; otherwise the chosen item's
        // billerName is passed alongside the resource.
        null -> ErrorWrapper(R.string.donasi_pilih_pengelola)
        else -> ErrorWrapper(R.string.donasi_pilih_pengelola, input.billerName)
    }

}
