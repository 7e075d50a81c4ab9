package id.co.melmeria.user.di

import id.co.melmeria.user.api.AnalyticsRepositoryImpl
import id.co.melmeria.user.auth.di.authMelmeRiaModule
import id.co.melmeria.user.commons.data.repository.AnalyticsRepository
import id.co.melmeria.user.commons.di.storageModule
import id.co.melmeria.user.kyc.commons.di.kycModule
import id.co.melmeria.user.payment.commons.di.paymentApp
import id.co.melmeria.user.ppob.commons.di.ppobApp
import id.co.melmeria.user.travel.commons.di.travelApp
import id.co.melmeria.user.ui.auth.RegisterViewModel
import id.co.melmeria.user.ui.auth.otp.OtpViewModelFactory
import id.co.melmeria.user.ui.home.HomeViewModel
import id.co.melmeria.user.ui.withdrawal.CodeTokenBarcodeViewModelFactory
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val landingModule: Module = module {
    landingModuleDefinition(this)
}
val repositoryModule = module {
    repositoryModuleDefinition(this)
}
val analyticsModule = module {
    // Koin must be started with an Android context before this single is first resolved.
    single<AnalyticsRepository>{ AnalyticsRepositoryImpl(androidContext()) }
}
val authModule = module {
    // These view models read the "is_b2b" Koin property, so it must be set before any of them is
    // resolved.
    viewModel {params ->
        RegisterViewModel(get(), params[0], params[1], get(), getProperty("is_b2b"))
    }
    // Parameters are read by position, and params[1] is passed before params[0], so callers must
    // supply values in the order this mapping expects, not the factory's argument order.
    viewModel {params ->
        OtpViewModelFactory.createOtpViewModel(
            get(), get(),
            params[1], params[0], params[2], params[3], getProperty("is_b2b"), params[4]
        )
    }
}
val homeModule = module {
    viewModel {
        HomeViewModel(get(), get(), getProperty("is_b2b"))
    }
    homeModuleDefinition(this)
}
val transferModule = module {
    transferModuleDefinition(this)
}
val walletModule = module {
    walletModuleDefinition(this)
}
val settingModule = module {
    settingModuleDefinition(this)
}
val codeTokenBarcodeModule = module {
    viewModel {params ->
        CodeTokenBarcodeViewModelFactory.createBaseTokenBarcodeViewModel(params[0], get(), getProperty("is_b2b"))
    }
}
val pinModule = module {
    pinModuleDefinition(this)
}
val profileModule = module {
    profileModuleDefinition(this)
}
val transactionHistoryModule = module {
    transactionHistoryModuleDefinition(this)
}
val topUpModule = module {
    TopUpModuleDefinitions(this)
}
val coreApp = listOf(storageModule)

val emoneyApp = listOf(
    landingModule, repositoryModule,
    authModule, homeModule, transferModule,
    walletModule, settingModule, pinModule, profileModule,
    transactionHistoryModule, codeTokenBarcodeModule,

    remoteDatasourceModule,
    analyticsModule, //module untuk sistem analitik

    topUpModule
)

/**
 * The full module list: emoneyApp, storage, and five feature modules that each receive the same
 * "001" argument.
 */
val melmeriaApp = emoneyApp + coreApp + authMelmeRiaModule("001") + paymentApp("001") + ppobApp("001") + travelApp("001") + kycModule("001")
