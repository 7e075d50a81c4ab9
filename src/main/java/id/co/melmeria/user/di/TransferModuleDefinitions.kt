/*
 * Registers the view models of the transfer screens in a Koin module, so each is built by the
 * container on demand. Every one receives the AuthRepository instance that Koin resolves, and only
 * the user-transfer view model takes a second dependency.
 */
package id.co.melmeria.user.di

import id.co.melmeria.user.api.AuthRepository
import id.co.melmeria.user.ui.transfer.InquiryBalanceViewModel
import id.co.melmeria.user.ui.transfer.SearchBankViewModel
import id.co.melmeria.user.ui.transfer.TransferBankViewModel
import id.co.melmeria.user.ui.transfer.TransferOverseasViewModel
import id.co.melmeria.user.ui.transfer.TransferUserViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

internal val transferModule =
    module {
        // The second argument is looked up by the string qualifier, so a definition registered
        // under exactly that name must exist when this view model is created.
        viewModel { TransferUserViewModel(get() as AuthRepository, get(named(name = "user_transactions_storage"))) }

        viewModel { TransferBankViewModel(get() as AuthRepository) }

        viewModel { TransferOverseasViewModel(get() as AuthRepository) }

        viewModel { InquiryBalanceViewModel(get() as AuthRepository) }

        viewModel { SearchBankViewModel(get() as AuthRepository) }
    }
