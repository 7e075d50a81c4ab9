/*
 * Builds AllMenuViewModel for the homeModuleDefinition entry, which calls this object with its
 * Koin scope and parameters.
 */
package id.co.melmeria.user.di

import id.co.melmeria.user.ui.home.AllMenuViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AllMenuViewModelDefinition : Function2<Scope, DefinitionParameters, AllMenuViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AllMenuViewModel {
        // Koin resolves the single dependency from the constructor's parameter type.
        return AllMenuViewModel(scope.get())
    }

}
