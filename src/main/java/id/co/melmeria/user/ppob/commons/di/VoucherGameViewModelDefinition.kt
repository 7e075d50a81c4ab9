/*
 * Creates a VoucherGameViewModel for Koin from UserRepository, ProductRepository and
 * AnalyticsRepository in the resolving scope, plus a Boolean from the injection parameters. Unlike
 * the Bpjs definition, it needs no PpobRepository.
 */
package id.co.melmeria.user.ppob.commons.di

import id.co.melmeria.user.commons.data.repository.AnalyticsRepository
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.ppob.commons.data.repository.ProductRepository
import id.co.melmeria.user.ppob.feature.vouchergame.VoucherGameViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object VoucherGameViewModelDefinition : (Scope, DefinitionParameters) -> VoucherGameViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): VoucherGameViewModel =
        VoucherGameViewModel(
            scope.get<UserRepository>(),
            scope.get<ProductRepository>(),
            parameters.component1<Boolean>(),
            scope.get<AnalyticsRepository>(),
        )
}
