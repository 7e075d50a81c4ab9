/*
 * Builds FormAsuransiViewModel for Koin; the caller supplies partner, product and form items as
 * injection parameters, and the last two constructor arguments come from the container.
 */
package id.co.melmeria.user.ppob.commons.di

import id.co.melmeria.user.ppob.commons.data.model.AsuransiModel
import id.co.melmeria.user.ppob.feature.asuransi.form.FormAsuransiViewModel
import id.co.melmeria.user.ppob.feature.asuransi.form.FormModel
import org.koin.core.definition.Definition

/**
 * Parameters are destructured by position, so they must be passed in the order partner, product,
 * items; a value of another type fails its cast at resolution.
 */
val FormAsuransiViewModelFactory: Definition<FormAsuransiViewModel> = { (partner: AsuransiModel.Partner, product: AsuransiModel.Product, items: List<FormModel>) ->
    FormAsuransiViewModel(
        partner,
        product,
        items,
        get(),
        get()
    )
}
