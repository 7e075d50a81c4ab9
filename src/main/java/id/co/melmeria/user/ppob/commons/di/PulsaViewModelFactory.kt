/*
 * Builds PulsaViewModel for Koin; the caller passes isB2b as the first injection parameter, which
 * becomes the third constructor argument, and the other three are resolved by type.
 */
package id.co.melmeria.user.ppob.commons.di

import id.co.melmeria.user.ppob.feature.pulsa.PulsaViewModel
import org.koin.core.definition.Definition

val PulsaViewModelFactory: Definition<PulsaViewModel> = { (isB2b: Boolean) ->
    PulsaViewModel(
        get(),
        get(),
        isB2b,
        get()
    )
}
