/*
 * Registers Koin definitions for bill-payment view models and two repositories. Three view models
 * take a Boolean supplied when they are resolved and pass it on as allowedPUT; all their other
 * dependencies come from get(). The two factory functions capture a caller's clientId and bind one
 * shared implementation to each repository interface. Every get() needs a matching definition in
 * some loaded module, or resolution fails at runtime.
 */
package id.co.melmeria.user.ppob.commons.di

import id.co.melmeria.user.ppob.commons.data.repository.InsuranceRepository
import id.co.melmeria.user.ppob.commons.data.repository.InsuranceRespositoryImpl
import id.co.melmeria.user.ppob.commons.data.repository.ProductRepository
import id.co.melmeria.user.ppob.commons.data.repository.ProductRepositoryImpl
import id.co.melmeria.user.ppob.feature.donasi.DonasiViewModel
import id.co.melmeria.user.ppob.feature.pesantrencash.PesantrenCashViewModel
import id.co.melmeria.user.ppob.feature.pln.PlnViewModel
import id.co.melmeria.user.ppob.feature.tvinternet.TvInternetViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val viewModelPpobModule = module {
    // The Boolean flag is passed as the first injection parameter by the caller.
    viewModel { (isEndPoint: Boolean) ->
        PlnViewModel(
            userRepository = get(),
            productRepository = get(),
            ppobRepository = get(),
            analyticsRepository = get(),
            allowedPUT = isEndPoint
        )
    }

    // A Koin viewModel definition gives a new instance for each resolving owner, so each screen
    // gets its own isEndPoint value.
    viewModel { (isEndPoint: Boolean) ->
        PesantrenCashViewModel(
            userRepository = get(),
            productRepository = get(),
            analyticsRepository = get(),
            allowedPUT = isEndPoint
        )
    }

    viewModel { (isEndPoint: Boolean) ->
        TvInternetViewModel(
            userRepository = get(),
            productRepository = get(),
            ppobRepository = get(),
            analyticsRepository = get(),
            allowedPUT = isEndPoint
        )
    }

    // Takes no parameters, so it can be resolved without parametersOf.
    viewModel {
        DonasiViewModel(
            userRepository = get(),
            productRepository = get(),
            ppobRepository = get(),
            analyticsRepository = get(),
        )
    }
}

/**
 * Each call builds a new Module whose clientId is fixed by the closure; with single, Koin then
 * reuses one ProductRepositoryImpl for every injection.
 */
fun productRepositoryModule(clientId: String): Module {
    return module {
        single<ProductRepository> {
            ProductRepositoryImpl(
                ppobDataSource = get(),
                userRepository = get(),
                shApi = get(),
                transactionApi = get(),
                zakatApi = get(),
                storage = get(),
                clientId = clientId
            )
        }
    }
}

/**
 * Works like productRepositoryModule but needs only transactionApi, userRepository and storage
 * from the graph.
 */
fun insuranceRepositoryModue(clientId: String): Module {
    return module {
        single<InsuranceRepository> {
            InsuranceRespositoryImpl(
                transactionApi = get(),
                userRepository = get(),
                storage = get(),
                clientId = clientId
            )
        }
    }
}
