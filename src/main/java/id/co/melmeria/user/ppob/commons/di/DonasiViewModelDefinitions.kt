package id.co.melmeria.user.ppob.commons.di

import id.co.melmeria.user.ppob.feature.donasi.DonasiViewModel
import id.co.melmeria.user.ppob.feature.donasi.kalkulatorzakat.form.KalkulatorZakatFormViewModel
import org.koin.core.definition.Definition

/**
 * The donation and zakat calculator definitions ViewModelPpobModule registers; the donation one
 * takes no caller parameters, like its entry in viewModelPpobModule.
 */
internal val DonasiViewModelDefinition: Definition<DonasiViewModel> = {
    DonasiViewModel(
        userRepository = get(),
        productRepository = get(),
        ppobRepository = get(),
        analyticsRepository = get()
    )
}
internal val KalkulatorZakatFormViewModelDefinition: Definition<KalkulatorZakatFormViewModel> =
    KalkulatorZakatFormViewModelFactory
