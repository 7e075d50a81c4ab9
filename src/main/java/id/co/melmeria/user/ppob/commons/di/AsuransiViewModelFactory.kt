/*
 * Builds AsuransiViewModel for Koin, resolving each of its three constructor arguments from the
 * container by type.
 */
package id.co.melmeria.user.ppob.commons.di

import id.co.melmeria.user.ppob.feature.asuransi.AsuransiViewModel
import org.koin.core.definition.Definition

val AsuransiViewModelFactory: Definition<AsuransiViewModel> = {
    AsuransiViewModel(get(), get(), get())
}
