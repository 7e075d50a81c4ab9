/*
 * Builds LinkageListViewModel for homeModuleDefinition from two Koin scope dependencies and
 * ignores injection parameters.
 */
package id.co.melmeria.user.di

import id.co.melmeria.user.ui.linkage.LinkageListViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LinkageListViewModelDefinition : Function2<Scope, DefinitionParameters, LinkageListViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LinkageListViewModel {
        // Each get() resolves by the constructor parameter type at its position.
        return LinkageListViewModel(scope.get(), scope.get())
    }

}
