package id.co.melmeria.user.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * Each entry is a viewModel definition that homeModule applies beside HomeViewModel. A view model
 * left out of both cannot be injected through homeModule.
 */
val homeModuleDefinition: Module.() -> Unit = {
    viewModel { AllMenuViewModelDefinition(this, it) }
    viewModel { LinkageListViewModelDefinition(this, it) }
    viewModel { LinkageApprovalViewModelDefinition(this, it) }
    viewModel { UangElektronikViewModelDefinition(this, it) }
    viewModel { NotificationViewModelDefinition(this, it) }
}
