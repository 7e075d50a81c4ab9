/*
 * Registers AuthRepository as a single, so every lookup returns one shared instance.
 */
package id.co.melmeria.user.di

import org.koin.dsl.module

internal val repositoryModule =
    module {
        single { AuthRepositoryFactory(this, it) }
    }
