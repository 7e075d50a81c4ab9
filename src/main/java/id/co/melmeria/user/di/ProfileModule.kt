/*
 * Registers the six profile-screen view models with Koin; each entry hands its scope and
 * parameters to a factory lambda that resolves the view model's dependencies itself.
 */
package id.co.melmeria.user.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

internal val profileModuleDefinition: Module.() -> Unit =
    {
        viewModel { ProfileViewModelFactory(this, it) }
        viewModel { MyIdViewModelFactory(this, it) }
        viewModel { ChangeMobileViewModelFactory(this, it) }
        viewModel { ChangeMobileFormViewModelFactory(this, it) }
        viewModel { ChangeEmailViewModelFactory(this, it) }
        viewModel { VerifyEmailViewModelFactory(this, it) }
    }
