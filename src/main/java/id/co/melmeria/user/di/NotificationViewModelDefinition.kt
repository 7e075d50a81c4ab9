/*
 * Builds NotificationViewModel for homeModuleDefinition from a caller-supplied Int and two scope
 * dependencies.
 */
package id.co.melmeria.user.di

import id.co.melmeria.user.ui.notification.NotificationViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NotificationViewModelDefinition :
    Function2<Scope, DefinitionParameters, NotificationViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): NotificationViewModel {
        // Requesters must pass an Int as the first injection parameter.
        val (value: Int) = parameters
        return NotificationViewModel(value, scope.get(), scope.get())
    }

}
