/*
 * Builds KalkulatorZakatFormViewModel for Koin through its no-argument constructor, so it neither
 * resolves dependencies nor reads injection parameters.
 */
package id.co.melmeria.user.ppob.commons.di

import id.co.melmeria.user.ppob.feature.donasi.kalkulatorzakat.form.KalkulatorZakatFormViewModel
import org.koin.core.definition.Definition

val KalkulatorZakatFormViewModelFactory: Definition<KalkulatorZakatFormViewModel> = {
    KalkulatorZakatFormViewModel()
}
