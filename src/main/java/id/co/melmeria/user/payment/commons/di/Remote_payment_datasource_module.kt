/*
 * Registers Koin singletons for five Retrofit service interfaces and bundles them with two other
 * modules for the payment feature. Each service is built on first request from the shared
 * OkHttpClient, a Koin property base URL with a path prefix appended, and its own Gson converter.
 * All but H2HApi read "base_url"; H2HApi reads "base_url_h2h".
 */
package id.co.melmeria.user.payment.commons.di

import com.google.gson.GsonBuilder
import id.co.melmeria.user.payment.commons.data.H2HApi
import id.co.melmeria.user.payment.commons.data.OtpApi
import id.co.melmeria.user.payment.commons.data.QRApi
import id.co.melmeria.user.payment.commons.data.TransactionApi
import id.co.melmeria.user.payment.commons.data.TravelApi
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * With override false, a second definition of any of these types in another loaded module is
 * rejected rather than replacing this one; createdAtStart false defers building until first
 * lookup.
 */
val remotePaymentDatasourceModule: Module = module(override = false, createdAtStart = false) {
    single<TransactionApi> {
        val client = get<OkHttpClient>()
        // Resolved when the singleton is first built, so a missing property fails at that first
        // injection, not at startup.
        val baseUrl = getProperty<String>("base_url")
        val gson = GsonBuilder().create()
        Retrofit.Builder()
            .baseUrl(baseUrl + "ph-transaction-processor/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(TransactionApi::class.java)
    }

    single<QRApi> {
        val client = get<OkHttpClient>()
        val baseUrl = getProperty<String>("base_url")
        val gson = GsonBuilder().create()
        Retrofit.Builder()
            .baseUrl(baseUrl + "qr/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(QRApi::class.java)
    }

    single<H2HApi> {
        val client = get<OkHttpClient>()
        val baseUrl = getProperty<String>("base_url_h2h")
        val gson = GsonBuilder().create()
        Retrofit.Builder()
            .baseUrl(baseUrl + "api/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(H2HApi::class.java)
    }

    single<TravelApi> {
        val client = get<OkHttpClient>()
        val baseUrl = getProperty<String>("base_url")
        val gson = GsonBuilder().create()
        // Used without a suffix, so "base_url" must itself end with "/", since Retrofit rejects
        // base URLs whose path lacks a trailing slash.
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(TravelApi::class.java)
    }

    single<OtpApi> {
        val client = get<OkHttpClient>()
        val baseUrl = getProperty<String>("base_url")
        val gson = GsonBuilder().create()
        Retrofit.Builder()
            .baseUrl(baseUrl + "otp/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(OtpApi::class.java)
    }
}

/**
 * Only the repository module receives clientId; the other two modules are shared instances.
 */
fun paymentApp(clientId: String): List<Module> = listOf(
    transactionRepositoryModule(clientId),
    remotePaymentDatasourceModule,
    paymentPpobViewModelModule
)
