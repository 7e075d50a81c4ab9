/*
 * Registers LandingViewModel with Koin, built by LandingViewModelDefinition from scope and
 * parameters.
 */
package id.co.melmeria.user.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

val landingModuleDefinition: Module.() -> Unit = {
    viewModel { LandingViewModelDefinition(this, it) }
}
