/*
 * Builds a PendingBilViewModel for the viewModel definition in TopUpModuleDefinitions, resolving
 * each of its two constructor arguments from the Koin scope by type.
 */
package id.co.melmeria.user.di

import id.co.melmeria.user.ui.topup.narobil.PendingBilViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PendingBilViewModelFactory : Function2<Scope, DefinitionParameters, PendingBilViewModel> {
    override fun invoke(scope: Scope, it: DefinitionParameters): PendingBilViewModel {
        return PendingBilViewModel(scope.get(), scope.get())
    }
}
