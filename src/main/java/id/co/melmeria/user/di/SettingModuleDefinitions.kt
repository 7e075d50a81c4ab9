/*
 * Registers six view model definitions for the settings, PIN date-of-birth check,
 * security-question, reset-device and community screens into the Module it is given, so it must be
 * invoked while that module is being built.
 */
package id.co.melmeria.user.di

import id.co.melmeria.user.ui.auth.securityquestion.AddSecurityQuestionViewModel
import id.co.melmeria.user.ui.auth.securityquestion.SecurityQuestionInfoViewModel
import id.co.melmeria.user.ui.community.CommunityViewModel
import id.co.melmeria.user.ui.setting.SettingViewModel
import id.co.melmeria.user.ui.setting.pin.DobCheckViewModel
import id.co.melmeria.user.ui.setting.resetdevice.ResetDeviceViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

internal object SettingModuleDefinitions : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Every get() runs only when the view model is created and resolves by the constructor
        // parameter's type, so each type these constructors take needs a definition reachable from
        // the scope.
        module.viewModel { SettingViewModel(get(), get(), get()) }
        module.viewModel { DobCheckViewModel(get()) }
        module.viewModel { AddSecurityQuestionViewModel(get()) }
        module.viewModel { SecurityQuestionInfoViewModel(get()) }
        module.viewModel { ResetDeviceViewModel(get()) }
        module.viewModel { CommunityViewModel(get()) }
    }
}
