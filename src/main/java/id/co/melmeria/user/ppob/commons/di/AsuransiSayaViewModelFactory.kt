/*
 * Builds AsuransiSayaViewModel for Koin, resolving both constructor arguments from the container
 * by their parameter types.
 */
package id.co.melmeria.user.ppob.commons.di

import id.co.melmeria.user.ppob.feature.asuransi.myinsurances.AsuransiSayaViewModel
import org.koin.core.definition.Definition

val AsuransiSayaViewModelFactory: Definition<AsuransiSayaViewModel> = {
    AsuransiSayaViewModel(get(), get())
}
