/*
 * Builds LinkageApprovalViewModel for homeModuleDefinition from a caller-supplied uuid and three
 * dependencies from the Koin scope.
 */
package id.co.melmeria.user.di

import id.co.melmeria.user.ui.linkage.LinkageApprovalViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LinkageApprovalViewModelDefinition :
    Function2<Scope, DefinitionParameters, LinkageApprovalViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LinkageApprovalViewModel {
        // The uuid is the first injection parameter, so requesters must pass a String.
        val (uuid: String) = parameters
        return LinkageApprovalViewModel(uuid, scope.get(), scope.get(), scope.get())
    }

}
