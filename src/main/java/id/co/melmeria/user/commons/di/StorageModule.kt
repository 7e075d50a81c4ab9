package id.co.melmeria.user.commons.di

import id.co.melmeria.util.HawkStorage
import id.co.melmeria.util.Storage
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The app's key/value store (Hawk, initialised by the Application before Koin starts), also
 * under the name the transfer screens ask for.
 */
val storageModule = module {
    single<Storage> { HawkStorage }
    single<Storage>(named("user_transactions_storage")) { HawkStorage }
}
