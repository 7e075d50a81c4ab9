package id.co.melmeria.user.di

import id.co.melmeria.user.api.AuthRepository
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.ui.transactionhistory.MonthlyTransactionViewModel
import id.co.melmeria.user.ui.transactionhistory.PrintReceiptViewModel
import id.co.melmeria.user.ui.transactionhistory.TransactionDetailViewModel
import id.co.melmeria.user.ui.transfer.InquiryBalanceViewModel
import id.co.melmeria.user.ui.transfer.SearchBankViewModel
import id.co.melmeria.user.ui.transfer.TransferBankViewModel
import id.co.melmeria.user.ui.transfer.TransferOverseasViewModel
import id.co.melmeria.user.ui.transfer.TransferUserViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * Each view model here is built when a screen first asks for it, so "is_b2b" is read then, not
 * when the module loads. The property must already be registered with Koin by that point.
 */
val transactionHistoryModuleDefinition: Module.() -> Unit = {
    viewModel { TransactionHistoryViewModelFactory(this, it) }
    viewModel { LastTransactionViewModelFactory(this, it) }
    viewModel { MonthlyTransactionViewModel(get<AuthRepository>()) }
    viewModel { TransactionDetailViewModel(get<UserRepository>(), getProperty<Boolean>("is_b2b")) }
    viewModel { PrintReceiptViewModel(get<AuthRepository>(), getProperty<Boolean>("is_b2b")) }
}

/**
 * Every transfer view model reads the same "is_b2b" property, so these screens and the history
 * screens always share one flag value.
 */
val transferModuleDefinition: Module.() -> Unit = {
    viewModel { TransferUserViewModel(get<AuthRepository>(), getProperty<Boolean>("is_b2b")) }
    viewModel { TransferBankViewModel(get<AuthRepository>(), getProperty<Boolean>("is_b2b")) }
    viewModel { TransferOverseasViewModel(get<AuthRepository>(), getProperty<Boolean>("is_b2b")) }
    viewModel { InquiryBalanceViewModel(get<AuthRepository>(), getProperty<Boolean>("is_b2b")) }
    viewModel { SearchBankViewModel(get<AuthRepository>(), getProperty<Boolean>("is_b2b")) }
}
