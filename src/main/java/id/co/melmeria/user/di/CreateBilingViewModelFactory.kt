/*
 * Builds a CreateBilingViewModel for Koin, resolving both constructor arguments from the given
 * scope by type; TopUpModuleDefinitions calls it inside a viewModel definition.
 */
package id.co.melmeria.user.di

import id.co.melmeria.user.ui.topup.narobil.CreateBilingViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CreateBilingViewModelFactory : Function2<Scope, DefinitionParameters, CreateBilingViewModel> {
    override fun invoke(scope: Scope, it: DefinitionParameters): CreateBilingViewModel {
        return CreateBilingViewModel(scope.get(), scope.get())
    }
}
