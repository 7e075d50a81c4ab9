/*
 * Sets up a Koin module for the app's networking: a keystore, a trust manager, one shared
 * OkHttpClient, and one Retrofit service per backend API. Each API definition gets the shared
 * client through get(), so the client is built once and reused by every service. Koin builds these
 * singles when they are first requested, not when the module loads. Base URLs come either from the
 * Koin property "base_url" plus a path segment, or from a fixed host.
 */
package id.co.melmeria.user.di

import android.os.Build
import com.google.gson.GsonBuilder
import id.co.melmeria.user.api.BluetoothApi
import id.co.melmeria.user.api.KodeUnikApi
import id.co.melmeria.user.api.LinkageApi
import id.co.melmeria.user.api.MLMApi
import id.co.melmeria.user.api.NaroBilApi
import id.co.melmeria.user.api.NotificationApi
import id.co.melmeria.user.api.PersonalizeApi
import id.co.melmeria.user.api.TransactionProcessorApi
import id.co.melmeria.user.api.UserApi
import id.co.melmeria.user.network.createKeyStores
import id.co.melmeria.user.network.createOkHttpClient
import id.co.melmeria.user.network.createTrustManager
import id.co.melmeria.util.ext.getDeviceId
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.debug
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val remoteDatasourceModule = module {
    single { createKeyStores(androidContext()) }  //Init Keystore
    // The trust manager's argument comes from get(), which Koin resolves by type from the
    // registered definitions.
    single { createTrustManager(get()) }  //Init TrustManager

    single {
        // These values go to createOkHttpClient by position, so their order must match its
        // parameters. The app version here is a string literal, not read from the build.
        val deviceId = getDeviceId(androidContext())
        val appVersion = "7.6.1"
        val appSign = "001"

        //Init OkHttpClient
        return@single createOkHttpClient(
                deviceId, appVersion, Build.VERSION.RELEASE, appSign, 180
        ) {
            // This adapter sends OkHttp's log lines to Anko debug logging under the tag
            // "WalletApi".
            val logger = object : HttpLoggingInterceptor.Logger {
                val logger = AnkoLogger("WalletApi")

                override fun log(message: String) {
                    logger.debug { message }
                }
            }

            // Inside run, this is the interceptor, and addInterceptor resolves to the receiver of
            // the enclosing lambda.
            HttpLoggingInterceptor(logger).apply {
                // At NONE the interceptor is installed but writes nothing, so raising the level is
                // the only change needed to see traffic.
                level = HttpLoggingInterceptor.Level.NONE
            }.run { addInterceptor(this) }
        }
    }

    // Koin registers each single under its return type, here UserApi, and resolves it by that
    // type. A second definition of the same API type would clash with this one.
    single {
        val okHttpClient: OkHttpClient = get()
        val baseUrl = getProperty<String>("base_url") + "ph-user-service/"
        // Each service gets its own default Gson, with no custom adapters or naming policy.
        val gson = GsonBuilder().create()

        return@single Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build().create(UserApi::class.java)
    }

    single {
        val okHttpClient: OkHttpClient = get()
        val baseUrl = getProperty<String>("base_url") + "ph-transaction-processor/"
        val gson = GsonBuilder().create()

        return@single Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build().create(TransactionProcessorApi::class.java)
    }

    single {
        val okHttpClient: OkHttpClient = get()
        // This host is fixed, so changing the "base_url" property does not redirect this service.
        // The same holds for the two services below.
        val baseUrl = "https://cms.wallet.example/" + "api/"
        val gson = GsonBuilder().create()

        return@single Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build().create(PersonalizeApi::class.java)
    }

    single {
        val okHttpClient: OkHttpClient = get()
        val baseUrl = "https://www.wallet.example/" + "printer/"
        val gson = GsonBuilder().create()

        return@single Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build().create(BluetoothApi::class.java)
    }

    single {
        val okHttpClient: OkHttpClient = get()
        val baseUrl = "https://api.wallet.example/" + "reborn/"
        val gson = GsonBuilder().create()

        return@single Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build().create(MLMApi::class.java)
    }

    single {
        val okHttpClient: OkHttpClient = get()
        val baseUrl = getProperty<String>("base_url") + "linkage/"
        val gson = GsonBuilder().create()

        return@single Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build().create(LinkageApi::class.java)
    }

    single {
        val okHttpClient: OkHttpClient = get()
        // Relative endpoint paths in NaroBilApi resolve under both segments, for example "status"
        // becomes ".../narobil/topup/status".
        val baseUrl = getProperty<String>("base_url") + "narobil/topup/"
        val gson = GsonBuilder().create()

        return@single Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build().create(NaroBilApi::class.java)
    }

    single {
        val okHttpClient: OkHttpClient = get()
        val baseUrl = getProperty<String>("base_url") + "notifikasi/"
        val gson = GsonBuilder().create()

        return@single Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build().create(NotificationApi::class.java)
    }

    // This last service follows the same pattern: the property-based host, the shared client, and
    // its own path segment.
    single {
        val okHttpClient: OkHttpClient = get()
        val baseUrl = getProperty<String>("base_url") + "kodeuniq/"
        val gson = GsonBuilder().create()

        return@single Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build().create(KodeUnikApi::class.java)
    }
}
