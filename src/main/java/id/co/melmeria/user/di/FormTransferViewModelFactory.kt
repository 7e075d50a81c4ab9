/*
 * Creates a FormTransferViewModel when TopUpModuleDefinitions resolves its viewModel entry, taking
 * both constructor dependencies from the scope by the types the constructor expects.
 */
package id.co.melmeria.user.di

import id.co.melmeria.user.ui.topup.kodeunik.ui.FormTransferViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FormTransferViewModelFactory : Function2<Scope, DefinitionParameters, FormTransferViewModel>{
    override fun invoke(scope: Scope, it: DefinitionParameters): FormTransferViewModel {
        return FormTransferViewModel(scope.get(), scope.get())
    }
}
