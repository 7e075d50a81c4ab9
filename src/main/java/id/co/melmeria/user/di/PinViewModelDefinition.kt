/*
 * Builds a PinViewModel by handing the Koin scope, three repositories, the caller's verify type
 * and the is_b2b property to PinVerifyViewModelFactory, which creates the view model.
 */
package id.co.melmeria.user.di

import id.co.melmeria.user.auth.api.AuthRepository
import id.co.melmeria.user.auth.features.pin.verify.PinViewModel
import id.co.melmeria.user.commons.base.PinVerifyType
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.kyc.commons.data.repository.UpgradeRepository
import id.co.melmeria.user.ui.pin.PinVerifyViewModelFactory
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PinViewModelDefinition : Function2<Scope, DefinitionParameters, PinViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PinViewModel {
        // The verify type comes from the caller's first injection parameter: a PinVerifyType, or
        // null for a PIN the caller checks with its own request.
        val (type: PinVerifyType?) = parameters
        // The explicit types on these locals tell Koin which repository to resolve for each one.
        val authRepository: AuthRepository = scope.get()
        val userRepository: UserRepository = scope.get()
        val upgradeRepository: UpgradeRepository = scope.get()
        // The factory also receives the scope itself, and the is_b2b cast throws unless that
        // property holds a Boolean.
        return PinVerifyViewModelFactory.createPinVerifyViewModel(
            scope,
            authRepository,
            userRepository,
            upgradeRepository,
            type,
            scope.getProperty("is_b2b") as Boolean
        )
    }

}
