/*
 * Builds a PolisCardViewModel for Koin from just an InsuranceRepository and a UserRepository, both
 * taken from the resolving scope.
 */
package id.co.melmeria.user.ppob.commons.di

import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.ppob.commons.data.repository.InsuranceRepository
import id.co.melmeria.user.ppob.feature.asuransi.myinsurances.PolisCardViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PolisCardViewModelDefinition : (Scope, DefinitionParameters) -> PolisCardViewModel {
    /**
     * The definition parameters are ignored, so values passed at injection have no effect here.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PolisCardViewModel =
        PolisCardViewModel(scope.get<InsuranceRepository>(), scope.get<UserRepository>())
}
