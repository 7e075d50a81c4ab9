package id.co.melmeria.user.di

import id.co.melmeria.user.auth.features.pin.verify.PinViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Holds the PIN screen's view model bindings.
 */
internal val pinModule =
    module {
        // PinViewModel's single dependency is resolved by type from the Koin graph.
        viewModel { PinViewModel(get()) }
    }
