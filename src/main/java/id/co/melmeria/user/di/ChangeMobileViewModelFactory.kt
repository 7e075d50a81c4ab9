/*
 * Builds a ChangeMobileViewModel from the AuthRepository in the scope and the "is_b2b" Koin
 * property; any parameters the caller passes are ignored.
 */
package id.co.melmeria.user.di

import id.co.melmeria.user.api.AuthRepository
import id.co.melmeria.user.ui.profile.mobilenumber.ChangeMobileViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val ChangeMobileViewModelFactory =
    { scope: Scope, _: DefinitionParameters ->
        val repo = scope.get<AuthRepository>()
        val isB2B = scope.getProperty<Boolean>("is_b2b")
        ChangeMobileViewModel(repo, isB2B)
    }
