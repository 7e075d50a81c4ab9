/*
 * Constructs a TelkomViewModel as a Koin definition, combining four repositories from the
 * resolving scope with one Boolean passed in at injection time.
 */
package id.co.melmeria.user.ppob.commons.di

import id.co.melmeria.user.commons.data.repository.AnalyticsRepository
import id.co.melmeria.user.commons.data.repository.PpobRepository
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.ppob.commons.data.repository.ProductRepository
import id.co.melmeria.user.ppob.feature.telkom.TelkomViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TelkomViewModelDefinition : (Scope, DefinitionParameters) -> TelkomViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TelkomViewModel =
        TelkomViewModel(
            scope.get<UserRepository>(),
            scope.get<ProductRepository>(),
            scope.get<PpobRepository>(),
            parameters.component1<Boolean>(),
            scope.get<AnalyticsRepository>(),
        )
}
