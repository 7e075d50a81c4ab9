/*
 * Defines the wallet, top-up and QR payment view model registrations as a lambda with a Module
 * receiver, not as a module. It registers nothing until that lambda is applied to a Koin Module.
 * Each view model gets AuthRepository from the container.
 */
package id.co.melmeria.user.di

import id.co.melmeria.user.api.AuthRepository
import id.co.melmeria.user.commons.data.repository.AnalyticsRepository
import id.co.melmeria.user.payment.commons.data.repository.TransactionRepository
import id.co.melmeria.user.ui.payment.QrPaymentViewModel
import id.co.melmeria.user.ui.topup.TopUpViewModel
import id.co.melmeria.user.ui.wallet.WalletViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

internal val walletModuleDefinition: Module.() -> Unit =
    {
        viewModel {
            WalletViewModel(
                authRepository = get() as AuthRepository,
                isB2B = getProperty("is_b2b") as Boolean,
            )
        }

        viewModel {
            TopUpViewModel(
                authRepository = get() as AuthRepository,
            )
        }

        viewModel {
            // The last two arguments are positional and resolved by type from the container.
            QrPaymentViewModel(
                authRepository = get() as AuthRepository,
                get() as TransactionRepository,
                get() as AnalyticsRepository,
            )
        }
    }
