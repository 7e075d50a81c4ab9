package id.co.melmeria.user.auth.di

import com.google.gson.GsonBuilder
import id.co.melmeria.user.auth.api.AuthApi
import id.co.melmeria.user.auth.api.AuthApiH2H
import id.co.melmeria.user.auth.api.AuthH2HRepository
import id.co.melmeria.user.auth.api.AuthH2HRepositoryImpl
import id.co.melmeria.user.auth.api.AuthRepository
import id.co.melmeria.user.auth.api.AuthRepositoryImpl
import id.co.melmeria.user.auth.api.BaseApi
import id.co.melmeria.user.auth.api.TransactionApi
import id.co.melmeria.user.auth.features.LoginViewModel
import id.co.melmeria.user.auth.features.pin.PinCreationViewModel
import id.co.melmeria.user.auth.features.pin.PinMode
import id.co.melmeria.user.auth.features.pin.verify.IdlePinViewModel
import id.co.melmeria.user.commons.base.PinVerifyType
import id.co.melmeria.user.commons.data.repository.H2hRepository
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.ui.pin.DevicePinVerifyViewModelFactory
import okhttp3.OkHttpClient
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** A Gson Retrofit service on [baseUrl] (which must end in "/") over the app's one client. */
private inline fun <reified T> createApi(client: OkHttpClient, baseUrl: String): T =
    Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
        .build().create(T::class.java)

/**
 * The auth module: its APIs (on the "base_url" property, read when first resolved), the session
 * repository and the view models of the log-in, idle-PIN, PIN-creation and device-PIN screens.
 * [clientId] goes with every request.
 */
fun authMelmeRiaModule(clientId: String): Module = module {
    single<AuthApi> { createApi(get(), getProperty<String>("base_url") + "ph-user-service/") }
    single<TransactionApi> { createApi(get(), getProperty<String>("base_url") + "ph-transaction-processor/") }
    single<BaseApi> { createApi(get(), getProperty<String>("base_url")) }
    single<AuthApiH2H> { createApi(get(), getProperty<String>("base_url_h2h") + "api/") }
    // the merchant H2H token, which payment's TransactionRepository signs its H2H calls with
    single<AuthH2HRepository> { AuthH2HRepositoryImpl(get(), get()) } bind H2hRepository::class

    single<AuthRepository> {
        AuthRepositoryImpl(get<UserRepository>(), get(), get(), get(), get(), clientId)
    }

    viewModel { LoginViewModel(get(), get()) }
    viewModel { IdlePinViewModel(get(), get(), getProperty("is_b2b")) }
    viewModel { (pinMode: PinMode) -> PinCreationViewModel(get(), get(), pinMode) }
    // Parameters (type, device or linkage request id, whether the device is this one).
    viewModel { (type: PinVerifyType, id: String, isActiveDevice: Boolean) ->
        DevicePinVerifyViewModelFactory.createDevicePinVerifyViewModel(
            get(), get(), type, id, isActiveDevice, getProperty("is_b2b")
        )
    }
}
