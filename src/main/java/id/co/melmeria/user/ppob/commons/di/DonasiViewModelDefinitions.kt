package id.co.melmeria.user.ppob.commons.di

import id.co.melmeria.user.ppob.feature.donasi.kalkulatorzakat.form.KalkulatorZakatFormViewModel
import org.koin.core.definition.Definition

/** The zakat calculator definition ViewModelPpobModule registers. */
internal val KalkulatorZakatFormViewModelDefinition: Definition<KalkulatorZakatFormViewModel> =
    KalkulatorZakatFormViewModelFactory
