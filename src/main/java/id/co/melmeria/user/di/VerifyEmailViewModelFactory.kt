/*
 * Builds a VerifyEmailViewModel from the AuthRepository alone; unlike the other profile factories,
 * it reads no "is_b2b" property.
 */
package id.co.melmeria.user.di

import id.co.melmeria.user.api.AuthRepository
import id.co.melmeria.user.ui.profile.email.VerifyEmailViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val VerifyEmailViewModelFactory =
    { scope: Scope, _: DefinitionParameters ->
        val repo = scope.get<AuthRepository>()
        VerifyEmailViewModel(repo)
    }
