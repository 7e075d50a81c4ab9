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

/**
 * Each single is built once on first request and then shared, so every consumer below sees the
 * same repository instance.
 */
val repositoryModuleDefinition: Module.() -> Unit = {

    // The auth repository is also served wherever a UserRepository is requested.
    single<AuthRepository> {
        AuthRepositoryFactory(this, it)
    } bind UserRepository::class

    single<CardRepository> {
        JaringCardRepositoryImpl()
    }

    single<NaroBilRepository> {
        NaroBillRepositoryImpl(get<NaroBilApi>(), get<UserRepository>(), "001")
    }

    single<KodeUnikRepository> {
        KodeUnikRepositoryImpl(get<KodeUnikApi>(), get<UserRepository>())
    }
}

/**
 * Every view model here except the community one reads the "is_b2b" property, so it has to be set
 * on the container before any of them is created.
 */
val settingModuleDefinition: Module.() -> Unit = {

    viewModel {
        SettingViewModel(get<AuthRepository>(), getProperty("is_b2b"))
    }

    viewModel {
        DobCheckViewModel(get<AuthRepository>(), getProperty("is_b2b"))
    }

    // The Type is not in the graph and must be supplied as a parameter by whoever requests this
    // view model.
    viewModel { (type: Type) ->
        AddSecurityQuestionViewModel(get<AuthRepository>(), type, getProperty("is_b2b"))
    }

    viewModel {
        SecurityQuestionInfoViewModel(get<UserRepository>(), getProperty("is_b2b"))
    }

    viewModel {
        ResetDeviceViewModel(get<AuthRepository>(), get<AnalyticsRepository>(), getProperty("is_b2b"))
    }

    viewModel {
        // Because of the bind above, both arguments resolve to the same AuthRepository instance.
        CommunityViewModel(get<AuthRepository>(), get<UserRepository>())
    }
}
