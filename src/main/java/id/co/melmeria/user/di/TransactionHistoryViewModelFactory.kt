/*
 * Creates a TransactionHistoryViewModel from a scope dependency, a caller-supplied Boolean and the
 * Koin property is_b2b.
 */
package id.co.melmeria.user.di

import id.co.melmeria.user.ui.transactionhistory.TransactionHistoryViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TransactionHistoryViewModelFactory : Function2<Scope, DefinitionParameters, TransactionHistoryViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TransactionHistoryViewModel {
        // Destructuring takes the first definition parameter, e.g. parametersOf(true) yields
        // isSendMoney = true.
        val (isSendMoney: Boolean) = parameters
        return TransactionHistoryViewModel(scope.get(), isSendMoney, scope.getProperty("is_b2b"))
    }
}
