/*
 * Builds the Koin dependency graph: repository singletons, view models for the settings,
 * transaction history, transfer, auth, home and token barcode screens, and the module lists that
 * gather them. Several groups of bindings are written as Module extension lambdas, then applied
 * inside module { } blocks, so the bindings stay separate from the Module objects that hold them.
 * Most view models read the "is_b2b" Koin property when they are created, so that property must be
 * set before any of them is resolved. melmeriaApp joins emoneyApp, the storage module and five
 * feature modules, each built with the same "001" argument.
 */
package id.co.melmeria.user.di

import id.co.melmeria.user.api.AuthRepository
import id.co.melmeria.user.api.CardRepository
import id.co.melmeria.user.api.JaringCardRepositoryImpl
import id.co.melmeria.user.api.KodeUnikApi
import id.co.melmeria.user.api.KodeUnikRepository
import id.co.melmeria.user.api.KodeUnikRepositoryImpl
import id.co.melmeria.user.api.NaroBilApi
import id.co.melmeria.user.api.NaroBilRepository
import id.co.melmeria.user.api.NaroBillRepositoryImpl
import id.co.melmeria.user.commons.data.repository.AnalyticsRepository
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.ui.auth.securityquestion.AddSecurityQuestionViewModel
import id.co.melmeria.user.ui.auth.securityquestion.SecurityQuestionInfoViewModel
import id.co.melmeria.user.ui.auth.securityquestion.Type
import id.co.melmeria.user.ui.community.CommunityViewModel
import id.co.melmeria.user.ui.setting.SettingViewModel
import id.co.melmeria.user.ui.setting.pin.DobCheckViewModel
import id.co.melmeria.user.ui.setting.resetdevice.ResetDeviceViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.bind
import id.co.melmeria.user.api.AnalyticsRepositoryImpl
import id.co.melmeria.user.auth.di.authMelmeRiaModule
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
import org.koin.dsl.module
import id.co.melmeria.user.ui.transactionhistory.MonthlyTransactionViewModel
import id.co.melmeria.user.ui.transactionhistory.PrintReceiptViewModel
import id.co.melmeria.user.ui.transactionhistory.TransactionDetailViewModel
import id.co.melmeria.user.ui.transfer.InquiryBalanceViewModel
import id.co.melmeria.user.ui.transfer.SearchBankViewModel
import id.co.melmeria.user.ui.transfer.TransferBankViewModel
import id.co.melmeria.user.ui.transfer.TransferOverseasViewModel
import id.co.melmeria.user.ui.transfer.TransferUserViewModel

val repositoryModuleDefinition: Module.() -> Unit = {

    // The auth repository is also served wherever a UserRepository is requested.
    single<AuthRepository> {
        // The factory gets the Koin scope and the definition parameters so it can resolve its own
        // dependencies. Because this is a single, it runs only on the first lookup, and parameters
        // passed to later lookups are ignored.
        AuthRepositoryFactory(this, it)
    } bind UserRepository::class

    single<CardRepository> {
        JaringCardRepositoryImpl()
    }

    single<NaroBilRepository> {
        // In this module the bind above supplies UserRepository, so this repository and the auth
        // repository share one instance.
        NaroBillRepositoryImpl(get<NaroBilApi>(), get<UserRepository>(), "001")
    }

    single<KodeUnikRepository> {
        KodeUnikRepositoryImpl(get<KodeUnikApi>(), get<UserRepository>())
    }
}

val settingModuleDefinition: Module.() -> Unit = {

    viewModel {
        // getProperty without a default fails if "is_b2b" was never set, so the property must be
        // registered before this view model is requested.
        SettingViewModel(get<AuthRepository>(), getProperty("is_b2b"))
    }

    viewModel {
        DobCheckViewModel(get<AuthRepository>(), getProperty("is_b2b"))
    }

    viewModel { (type: Type) ->
        AddSecurityQuestionViewModel(get<AuthRepository>(), type, getProperty("is_b2b"))
    }

    viewModel {
        SecurityQuestionInfoViewModel(get<UserRepository>(), getProperty("is_b2b"))
    }

    viewModel {
        // AnalyticsRepository comes from analyticsModule, so that module must be loaded together
        // with this one or resolution fails.
        ResetDeviceViewModel(get<AuthRepository>(), get<AnalyticsRepository>(), getProperty("is_b2b"))
    }

    viewModel {
        CommunityViewModel(get<AuthRepository>(), get<UserRepository>())
    }
}

val transactionHistoryModuleDefinition: Module.() -> Unit = {
    viewModel { TransactionHistoryViewModelFactory(this, it) }
    viewModel { LastTransactionViewModelFactory(this, it) }
    viewModel { MonthlyTransactionViewModel(get<AuthRepository>()) }
    viewModel { TransactionDetailViewModel(get<UserRepository>(), getProperty<Boolean>("is_b2b")) }
    viewModel { PrintReceiptViewModel(get<AuthRepository>(), getProperty<Boolean>("is_b2b")) }
}

val transferModuleDefinition: Module.() -> Unit = {
    viewModel { TransferUserViewModel(get<AuthRepository>(), getProperty<Boolean>("is_b2b")) }
    viewModel { TransferBankViewModel(get<AuthRepository>(), getProperty<Boolean>("is_b2b")) }
    viewModel { TransferOverseasViewModel(get<AuthRepository>(), getProperty<Boolean>("is_b2b")) }
    viewModel { InquiryBalanceViewModel(get<AuthRepository>(), getProperty<Boolean>("is_b2b")) }
    viewModel { SearchBankViewModel(get<AuthRepository>(), getProperty<Boolean>("is_b2b")) }
}

val landingModule: Module = module {
    // Each wrapper applies its definition lambda to a new module, so the bindings end up inside a
    // Module object that can be listed and loaded.
    landingModuleDefinition(this)
}
val repositoryModule = module {
    repositoryModuleDefinition(this)
}
val analyticsModule = module {
    single<AnalyticsRepository>{ AnalyticsRepositoryImpl(androidContext()) }
}
val authModule = module {
    viewModel {params ->
        RegisterViewModel(get(), params[0], params[1], get(), getProperty("is_b2b"))
    }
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
    // HomeViewModel is declared directly, and homeModuleDefinition then adds more bindings to the
    // same module.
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
    // Needs exactly one parameter, which is read as params[0].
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

/**
 * settingModule and analyticsModule are both in this list, so ResetDeviceViewModel can resolve
 * AnalyticsRepository when the list is loaded.
 */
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
 * List plus operators build a new list. The same "001" is passed to each of the five feature
 * module functions.
 */
val melmeriaApp = emoneyApp + coreApp + authMelmeRiaModule("001") + paymentApp("001") + ppobApp("001") + travelApp("001") + kycModule("001")
