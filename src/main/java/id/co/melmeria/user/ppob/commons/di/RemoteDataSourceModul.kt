/*
 * Builds Retrofit clients for four HTTP services as Koin singletons and bundles them with
 * repository and view-model modules. Every client shares the container's OkHttpClient and a
 * default Gson converter and differs only in its base URL. The URLs come from the Koin properties
 * "base_url" and "base_url_cms", which must be set before any client is first resolved.
 */
package id.co.melmeria.user.ppob.commons.di

import com.google.gson.GsonBuilder
import id.co.melmeria.user.ppob.commons.data.PpobDataSource
import id.co.melmeria.user.ppob.commons.data.ShApi
import id.co.melmeria.user.ppob.commons.data.TransactionApi
import id.co.melmeria.user.ppob.commons.data.ZakatApi
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val remotePpobDataSource = module {

    // Koin's single builds this client once, on first request, and then reuses it.
    single<PpobDataSource> {
        Retrofit.Builder()
            .baseUrl("${getProperty<String>("base_url")}ph-product/")
            .client(get<OkHttpClient>())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .build()
            .create(PpobDataSource::class.java)
    }

    single<ShApi> {
        Retrofit.Builder()
            .baseUrl("${getProperty<String>("base_url")}ph-user-service/")
            .client(get<OkHttpClient>())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .build()
            .create(ShApi::class.java)
    }

    single<TransactionApi> {
        Retrofit.Builder()
            .baseUrl("${getProperty<String>("base_url")}ph-transaction-processor/")
            .client(get<OkHttpClient>())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .build()
            .create(TransactionApi::class.java)
    }

    single<ZakatApi> {
        Retrofit.Builder()
            .baseUrl("${getProperty<String>("base_url_cms")}api/")
            .client(get<OkHttpClient>())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .build()
            .create(ZakatApi::class.java)
    }

}

/**
 * clientId reaches only the two repository modules; the list is meant to be loaded into Koin
 * together.
 */
fun ppobApp(clientId: String): List<Module> = listOf(
    remotePpobDataSource,
    insuranceRepositoryModue(clientId),
    productRepositoryModule(clientId),
    viewModelPpobModule,
    module(moduleDeclaration = ViewModelPpobModule)
)
