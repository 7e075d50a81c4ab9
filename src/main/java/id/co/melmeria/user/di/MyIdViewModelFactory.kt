/*
 * Builds a MyIdViewModel from the UserRepository, not the AuthRepository the other profile
 * factories use, plus the "is_b2b" Koin property.
 */
package id.co.melmeria.user.di

import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.ui.profile.myid.MyIdViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val MyIdViewModelFactory =
    { scope: Scope, _: DefinitionParameters ->
        val repo = scope.get<UserRepository>()
        val isB2B = scope.getProperty<Boolean>("is_b2b")
        MyIdViewModel(repo, isB2B)
    }
