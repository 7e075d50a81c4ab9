/*
 * Creates a PaketDataViewModel for Koin from three scope-resolved repositories and one Boolean
 * injection parameter. The object is itself the definition function.
 */
package id.co.melmeria.user.ppob.commons.di

import id.co.melmeria.user.commons.data.repository.AnalyticsRepository
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.ppob.commons.data.repository.ProductRepository
import id.co.melmeria.user.ppob.feature.paketdata.PaketDataViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PaketDataViewModelDefinition : (Scope, DefinitionParameters) -> PaketDataViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PaketDataViewModel =
        PaketDataViewModel(
            scope.get<UserRepository>(),
            scope.get<ProductRepository>(),
            parameters.component1<Boolean>(),
            scope.get<AnalyticsRepository>(),
        )
}
