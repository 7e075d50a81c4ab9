/*
 * Supplies Koin with a PdamViewModel built from four scope-resolved repositories and a Boolean
 * taken from the first definition parameter.
 */
package id.co.melmeria.user.ppob.commons.di

import id.co.melmeria.user.commons.data.repository.AnalyticsRepository
import id.co.melmeria.user.commons.data.repository.PpobRepository
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.ppob.commons.data.repository.ProductRepository
import id.co.melmeria.user.ppob.feature.pdam.PdamViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PdamViewModelDefinition : (Scope, DefinitionParameters) -> PdamViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PdamViewModel =
        PdamViewModel(
            scope.get<UserRepository>(),
            scope.get<ProductRepository>(),
            scope.get<PpobRepository>(),
            parameters.component1<Boolean>(),
            scope.get<AnalyticsRepository>(),
        )
}
