/*
 * Builds a BpjsViewModel for Koin from four repositories resolved in the scope and a Boolean from
 * the definition parameters. Because the object has a function type, it serves directly as the
 * definition.
 */
package id.co.melmeria.user.ppob.commons.di

import id.co.melmeria.user.commons.data.repository.AnalyticsRepository
import id.co.melmeria.user.commons.data.repository.PpobRepository
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.ppob.commons.data.repository.ProductRepository
import id.co.melmeria.user.ppob.feature.bpjs.BpjsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BpjsViewModelDefinition : (Scope, DefinitionParameters) -> BpjsViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BpjsViewModel =
        BpjsViewModel(
            scope.get<UserRepository>(),
            scope.get<ProductRepository>(),
            scope.get<PpobRepository>(),
            parameters.component1<Boolean>(),
            scope.get<AnalyticsRepository>(),
        )
}
