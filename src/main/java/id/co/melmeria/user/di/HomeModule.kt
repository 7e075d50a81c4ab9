package id.co.melmeria.user.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * Each entry is a viewModel definition. A view model left out of this block cannot be injected
 * through homeModule.
 */
val homeModule: Module.() -> Unit = {
    viewModel(definition = HomeViewModelDefinition)
    viewModel(definition = AllMenuViewModelDefinition)
    viewModel(definition = LinkageListViewModelDefinition)
    viewModel(definition = LinkageApprovalViewModelDefinition)
    viewModel(definition = UangElektronikViewModelDefinition)
    viewModel(definition = NotificationViewModelDefinition)
}
