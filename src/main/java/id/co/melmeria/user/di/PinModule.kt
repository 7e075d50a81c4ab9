package id.co.melmeria.user.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * Holds the PIN screen's view model bindings.
 */
internal val pinModuleDefinition: Module.() -> Unit =
    {
        // The caller passes the PinVerifyType; PinViewModelDefinition picks the view model for it.
        viewModel { PinViewModelDefinition(this, it) }
    }
