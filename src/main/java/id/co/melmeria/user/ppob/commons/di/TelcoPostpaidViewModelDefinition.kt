/*
 * Resolves a TelcoPostpaidViewModel for Koin. Each of four repositories comes from the scope doing
 * the resolving, and a Boolean flag comes from the caller's definition parameters.
 */
package id.co.melmeria.user.ppob.commons.di

import id.co.melmeria.user.commons.data.repository.AnalyticsRepository
import id.co.melmeria.user.commons.data.repository.PpobRepository
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.ppob.commons.data.repository.ProductRepository
import id.co.melmeria.user.ppob.feature.telcopostpaid.TelcoPostpaidViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TelcoPostpaidViewModelDefinition : (Scope, DefinitionParameters) -> TelcoPostpaidViewModel {
    /**
     * scope.get fails when a repository has no definition, so all four must be declared before
     * this view model is requested.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TelcoPostpaidViewModel =
        TelcoPostpaidViewModel(
            scope.get<UserRepository>(),
            scope.get<ProductRepository>(),
            scope.get<PpobRepository>(),
            parameters.component1<Boolean>(),
            scope.get<AnalyticsRepository>(),
        )
}
