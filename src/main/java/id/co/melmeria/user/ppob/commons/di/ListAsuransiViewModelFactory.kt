/*
 * Builds ListAsuransiViewModel for Koin, resolving both constructor arguments from the container
 * by their parameter types.
 */
package id.co.melmeria.user.ppob.commons.di

import id.co.melmeria.user.ppob.feature.asuransi.listasuransi.ListAsuransiViewModel
import org.koin.core.definition.Definition

val ListAsuransiViewModelFactory: Definition<ListAsuransiViewModel> = {
    ListAsuransiViewModel(get(), get())
}
