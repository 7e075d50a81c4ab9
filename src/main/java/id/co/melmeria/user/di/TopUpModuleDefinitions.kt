package id.co.melmeria.user.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

internal object TopUpModuleDefinitions : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Each named factory object fills the (Scope, DefinitionParameters) -> T slot an inline
        // lambda would.
        module.viewModel(definition = CreateBilingViewModelFactory)
        module.viewModel(definition = PendingBilViewModelFactory)
        module.viewModel(definition = KodeUnikViewModelFactory)
        module.viewModel(definition = FormTransferViewModelFactory)
    }

}
