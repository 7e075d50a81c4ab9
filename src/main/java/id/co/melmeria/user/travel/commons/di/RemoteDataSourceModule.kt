/*
 * Registers the travel feature in Koin by building bus and train Retrofit clients over the shared
 * OkHttpClient and the "base_url" property. It then builds repositories that combine each client
 * with the user repository, storage and the caller's client id. All four are lazy singletons, so
 * their dependencies must be registered before the first lookup.
 */
package id.co.melmeria.user.travel.commons.di

import com.google.gson.GsonBuilder
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.travel.commons.data.BusApi
import id.co.melmeria.user.travel.commons.data.TrainApi
import id.co.melmeria.user.travel.commons.data.repository.BusRepository
import id.co.melmeria.user.travel.commons.data.repository.BusRepositoryImpl
import id.co.melmeria.user.travel.commons.data.repository.TrainRepository
import id.co.melmeria.user.travel.commons.data.repository.TrainRespositoryImpl
import id.co.melmeria.util.Storage
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

fun travelDataSourceModule(clientId: String) = module {
    single<BusApi> {
        val client: OkHttpClient = get()
        val baseUrl: String = getProperty("base_url")
        val gson = GsonBuilder().create()
        // Retrofit rejects a base URL that does not end in a slash, so base_url needs one, and bus
        // endpoints then resolve under its redbus/ segment.
        Retrofit.Builder().baseUrl("$baseUrl" + "redbus/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(BusApi::class.java)
    }

    single<TrainApi> {
        val client: OkHttpClient = get()
        val baseUrl: String = getProperty("base_url")
        val gson = GsonBuilder().create()
        // Train endpoints resolve directly under base_url.
        Retrofit.Builder().baseUrl("$baseUrl")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(TrainApi::class.java)
    }

    single<TrainRepository> {
        val api: TrainApi = get()
        val repository: UserRepository = get()
        val storage: Storage = get()
        // clientId is captured from the function parameter, so each module instance carries its
        // own value.
        TrainRespositoryImpl(
            api, repository, clientId, storage
        )
    }

    single<BusRepository> {
        val api: BusApi = get()
        val repository: UserRepository = get()
        val storage: Storage = get()
        BusRepositoryImpl(
            api, repository, clientId, storage
        )
    }
}


/**
 * Returns this module followed by trainModules, ready to load together.
 */
fun travelApp(clientId: String): List<Module> =
    travelDataSourceModule(clientId) + trainModules
