/*
 * Builds LandingViewModel for landingModuleDefinition from two scope dependencies and the Koin
 * property is_b2b.
 */
package id.co.melmeria.user.di

import id.co.melmeria.user.ui.landing.LandingViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LandingViewModelDefinition : Function2<Scope, DefinitionParameters, LandingViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LandingViewModel {
        // The cast throws unless the is_b2b property holds a Boolean.
        return LandingViewModel(scope.get(), scope.get(), scope.getProperty("is_b2b") as Boolean)
    }
}
