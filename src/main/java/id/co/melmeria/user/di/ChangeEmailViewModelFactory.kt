/*
 * Builds a ChangeEmailViewModel from the AuthRepository in the scope and the "is_b2b" Koin
 * property; any parameters the caller passes are ignored.
 */
package id.co.melmeria.user.di

import id.co.melmeria.user.api.AuthRepository
import id.co.melmeria.user.ui.profile.email.ChangeEmailViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val ChangeEmailViewModelFactory =
    { scope: Scope, _: DefinitionParameters ->
        val repo = scope.get<AuthRepository>()
        val isB2B = scope.getProperty<Boolean>("is_b2b")
        ChangeEmailViewModel(repo, isB2B)
    }
