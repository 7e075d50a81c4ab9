package id.co.melmeria.user.ppob.commons.di

import id.co.melmeria.user.ppob.feature.asuransi.form.FormAsuransiViewModel
import org.koin.core.definition.Definition

/**
 * Caller parameters bind by position, so partner, product and items must be passed in that order.
 */
val FormAsuransiViewModelFactory: Definition<FormAsuransiViewModel> = { (partner, product, items) ->
    FormAsuransiViewModel(
        partner,
        product,
        items,
        get(),
        get()
    )
}
