/*
 * Constructs a KodeUnikViewModel from two scope lookups, each resolved by its constructor
 * parameter's type; TopUpModuleDefinitions hands its viewModel definition to this object.
 */
package id.co.melmeria.user.di

import id.co.melmeria.user.ui.topup.kodeunik.KodeUnikViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object KodeUnikViewModelFactory : Function2<Scope, DefinitionParameters, KodeUnikViewModel>{
    override fun invoke(scope: Scope, it: DefinitionParameters): KodeUnikViewModel {
        return KodeUnikViewModel(scope.get(), scope.get())
    }
}
