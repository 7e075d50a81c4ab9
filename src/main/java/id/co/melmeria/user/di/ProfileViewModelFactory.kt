/*
 * Builds the ProfileViewModel from the AuthRepository in the scope and the "is_b2b" Koin property,
 * ignoring any caller parameters.
 */
package id.co.melmeria.user.di

import id.co.melmeria.user.api.AuthRepository
import id.co.melmeria.user.ui.profile.ProfileViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val ProfileViewModelFactory =
    { scope: Scope, _: DefinitionParameters ->
        val repo = scope.get<AuthRepository>()
        val isB2B = scope.getProperty<Boolean>("is_b2b")
        ProfileViewModel(repo, isB2B)
    }
