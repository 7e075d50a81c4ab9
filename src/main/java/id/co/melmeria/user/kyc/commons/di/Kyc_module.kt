/*
 * Koin modules that wire up the KYC upgrade feature: a Retrofit-backed UpgradeApi singleton, a
 * repository singleton tied to a caller-supplied client id, and two view models that receive the
 * CMS base URL property. kycModule bundles all three so they load together. Each bare get() is
 * resolved from the Koin graph, so its type, such as OkHttpClient, must be declared in a module
 * loaded alongside these.
 */
package id.co.melmeria.user.kyc.commons.di

import com.google.gson.GsonBuilder
import id.co.melmeria.user.kyc.commons.data.UpgradeApi
import id.co.melmeria.user.kyc.commons.data.repository.UpgradeRepository
import id.co.melmeria.user.kyc.commons.data.repository.UpgradeRepositoryImpl
import id.co.melmeria.user.kyc.ui.upgrade.UpgradeNonEktpViewModel
import id.co.melmeria.user.kyc.ui.upgrade.UpgradeViewModel
import okhttp3.OkHttpClient
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val remoteDataSourceKyc = module {


    single {
        val okHttpClientUser: OkHttpClient = get()
        // The path is appended to base_url without a separator, so the property must end with a
        // slash: "x/" gives "x/ph-user-service/", while "x" would give "xph-user-service/".
        val url: String = getProperty("base_url")
        val gson = GsonBuilder()
                .create()
        Retrofit.Builder()
                .baseUrl("${url}ph-user-service/")
                .client(okHttpClientUser)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(UpgradeApi::class.java)
    }
}

val viewModelModule = module {
    viewModel {
        UpgradeViewModel(
                get(),
                get(),
                getProperty("base_url_cms"),
                get()
        )
    }
    viewModel {
        UpgradeNonEktpViewModel(
                get(),
                get(),
                getProperty("base_url_cms")
        )
    }
}

/**
 * Each call builds a new module that captures clientId.
 */
fun repositoryModule(clientId: String): Module {
    return module {
        single<UpgradeRepository> {
            UpgradeRepositoryImpl(
                    get(),
                    get(),
                    get(),
                    clientId
            )
        }
    }
}

fun kycModule(clientId: String): List<Module> {
    return listOf(remoteDataSourceKyc, repositoryModule(clientId), viewModelModule)
}
