/*
 * Builds UangElektronikViewModel for homeModuleDefinition from two Koin scope dependencies and
 * does not read the injection parameters.
 */
package id.co.melmeria.user.di

import id.co.melmeria.user.ui.ue.UangElektronikViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UangElektronikViewModelDefinition :
    Function2<Scope, DefinitionParameters, UangElektronikViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UangElektronikViewModel {
        // Koin picks each dependency by the constructor's parameter type.
        return UangElektronikViewModel(scope.get(), scope.get())
    }

}
