package id.co.melmeria.user.network

import android.content.Context
import android.os.Build
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import java.security.KeyStore
import java.util.concurrent.TimeUnit
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * The trust store for backend TLS: the platform's CA store where there is one, else an empty
 * store (which [createTrustManager] treats as "use the platform default").
 */
fun createKeyStores(context: Context): KeyStore = try {
    KeyStore.getInstance("AndroidCAStore").apply { load(null) }
} catch (e: Exception) {
    KeyStore.getInstance(KeyStore.getDefaultType()).apply { load(null) }
}

fun createTrustManager(keyStore: KeyStore): X509TrustManager {
    val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
    factory.init(keyStore.takeIf { it.size() > 0 })
    return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
}

/**
 * The shared client: every request carries the app and device headers the backend reads
 * (AppVersion, OSName, deviceId, deviceBrand, deviceModel, clientId). [builder] adds the rest,
 * e.g. logging.
 */
fun createOkHttpClient(
    deviceId: String,
    appVersion: String,
    osVersion: String,
    clientId: String,
    timeout: Long,
    builder: OkHttpClient.Builder.() -> Unit
): OkHttpClient {
    val osName = "Type:ANDROID;Version:$osVersion;"
    return OkHttpClient.Builder()
        .connectTimeout(timeout, TimeUnit.SECONDS)
        .readTimeout(timeout, TimeUnit.SECONDS)
        .writeTimeout(timeout, TimeUnit.SECONDS)
        .addInterceptor { chain ->
            chain.proceed(
                chain.request().newBuilder()
                    .header("AppVersion", appVersion)
                    .header("OSName", osName)
                    .header("deviceId", deviceId)
                    .header("deviceBrand", Build.BRAND.orEmpty())
                    .header("deviceModel", Build.MODEL.orEmpty())
                    .header("clientId", clientId)
                    .build()
            )
        }
        .apply {
            // The setting melmeria.server (the start and the tests set it) sends every request,
            // whatever its host, to one server such as the stand-in on this machine.
            System.getProperty("melmeria.server")?.toHttpUrl()?.let { server ->
                addInterceptor { chain ->
                    val url = chain.request().url.newBuilder()
                        .scheme(server.scheme).host(server.host).port(server.port).build()
                    chain.proceed(chain.request().newBuilder().url(url).build())
                }
            }
        }
        .apply(builder)
        .build()
}
