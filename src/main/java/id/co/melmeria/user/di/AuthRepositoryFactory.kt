package id.co.melmeria.user.di

import id.co.melmeria.user.api.AuthRepository
import id.co.melmeria.user.api.AuthRepositoryImpl
import id.co.melmeria.user.api.BluetoothApi
import id.co.melmeria.user.api.LinkageApi
import id.co.melmeria.user.api.MLMApi
import id.co.melmeria.user.api.NotificationApi
import id.co.melmeria.user.api.PersonalizeApi
import id.co.melmeria.user.api.TransactionProcessorApi
import id.co.melmeria.user.api.UserApi
import id.co.melmeria.util.Storage
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Typed as AuthRepository so the single is registered under the interface.
internal val AuthRepositoryFactory: (Scope, DefinitionParameters) -> AuthRepository =
    { scope: Scope, _: DefinitionParameters ->
        val api = scope.get<UserApi>()
        val transactionApi = scope.get<TransactionProcessorApi>()
        val bluetoothApi = scope.get<BluetoothApi>()
        val mlmApi = scope.get<MLMApi>()
        val personalizeApi = scope.get<PersonalizeApi>()
        val linkageApi = scope.get<LinkageApi>()
        val notificationApi = scope.get<NotificationApi>()
        val storage = scope.get<Storage>()
        AuthRepositoryImpl(
            api,
            transactionApi,
            bluetoothApi,
            mlmApi,
            personalizeApi,
            linkageApi,
            notificationApi,
            storage,
            "001",
        )
    }
