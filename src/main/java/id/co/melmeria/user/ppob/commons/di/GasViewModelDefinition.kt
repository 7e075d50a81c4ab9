/*
 * Builds a GasViewModel for Koin, taking one Boolean from the caller's definition parameters and
 * resolving the four repositories from the scope the definition runs in.
 */
package id.co.melmeria.user.ppob.commons.di

import id.co.melmeria.user.commons.data.repository.AnalyticsRepository
import id.co.melmeria.user.commons.data.repository.PpobRepository
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.ppob.commons.data.repository.ProductRepository
import id.co.melmeria.user.ppob.feature.gas.GasViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Implementing the function type lets this single object be passed directly wherever Koin expects
 * a definition lambda.
 */
internal object GasViewModelDefinition : (Scope, DefinitionParameters) -> GasViewModel {
    /**
     * The view model must be requested with parameters whose first value is a Boolean.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GasViewModel {
        // The first definition parameter is passed straight to the view model.
        val booleanValue = parameters.component1<Boolean>()
        // Arguments are positional, so their order must match the GasViewModel constructor, with
        // the Boolean placed between PpobRepository and AnalyticsRepository.
        return GasViewModel(
            scope.get<UserRepository>(),
            scope.get<ProductRepository>(),
            scope.get<PpobRepository>(),
            booleanValue,
            scope.get<AnalyticsRepository>()
        )
    }
}
