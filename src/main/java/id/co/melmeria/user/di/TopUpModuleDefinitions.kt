package id.co.melmeria.user.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

internal object TopUpModuleDefinitions : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Each lambda hands its scope and parameters to a named factory object.
        module.viewModel { CreateBilingViewModelFactory(this, it) }
        module.viewModel { PendingBilViewModelFactory(this, it) }
        module.viewModel { KodeUnikViewModelFactory(this, it) }
        module.viewModel { FormTransferViewModelFactory(this, it) }
    }

}
