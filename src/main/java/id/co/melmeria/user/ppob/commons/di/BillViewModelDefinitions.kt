package id.co.melmeria.user.ppob.commons.di

import id.co.melmeria.user.ppob.feature.installment.InstallmentViewModel
import id.co.melmeria.user.ppob.feature.pesantrencash.PesantrenCashViewModel
import id.co.melmeria.user.ppob.feature.pln.PlnViewModel
import id.co.melmeria.user.ppob.feature.tvinternet.TvInternetViewModel
import org.koin.core.definition.Definition

/**
 * The PLN, TV/internet, pesantren cash and instalment definitions ViewModelPpobModule registers.
 * The first three take the caller's allowed-PUT flag as their first parameter.
 */
internal val PlnViewModelDefinition: Definition<PlnViewModel> = { (allowedPUT: Boolean) ->
    PlnViewModel(get(), get(), get(), allowedPUT, get())
}
internal val TvInternetViewModelDefinition: Definition<TvInternetViewModel> = { (allowedPUT: Boolean) ->
    TvInternetViewModel(get(), get(), get(), allowedPUT, get())
}
internal val PesantrenCashViewModelDefinition: Definition<PesantrenCashViewModel> = { (allowedPUT: Boolean) ->
    PesantrenCashViewModel(get(), get(), allowedPUT, get())
}
internal val InstallmentViewModelDefinition: Definition<InstallmentViewModel> = InstallmentViewModelFactory
