/*
 * Supplies a LastTransactionViewModel whose one constructor dependency Koin resolves from the
 * scope by its type when the view model is requested.
 */
package id.co.melmeria.user.di

import id.co.melmeria.user.ui.transactionhistory.LastTransactionViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LastTransactionViewModelFactory : Function2<Scope, DefinitionParameters, LastTransactionViewModel> {
    override fun invoke(scope: Scope, it: DefinitionParameters): LastTransactionViewModel {
        return LastTransactionViewModel(scope.get())
    }
}
