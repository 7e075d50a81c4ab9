/*
 * Declares Koin modules for the payment flow. paymentPpobViewModelModule builds confirmation and
 * transaction-success view models, takes screen-specific values as injection parameters and
 * resolves the other dependencies with get(). transactionRepositoryModule registers one shared
 * TransactionRepositoryImpl that is returned for both TransactionRepository and PpobRepository
 * lookups.
 */
package id.co.melmeria.user.payment.commons.di

import id.co.melmeria.user.commons.data.repository.PpobRepository
import id.co.melmeria.user.model.ConfirmationMode
import id.co.melmeria.user.model.ReceiptData
import id.co.melmeria.user.model.SalinData
import id.co.melmeria.user.model.TrxSuccessData
import id.co.melmeria.user.payment.commons.data.repository.TransactionRepository
import id.co.melmeria.user.payment.commons.data.repository.TransactionRepositoryImpl
import id.co.melmeria.user.payment.features.confirmation.OneTimePaymentConfirmationViewModel
import id.co.melmeria.user.payment.features.confirmation.PpobConfirmationViewModelFactory
import id.co.melmeria.user.payment.features.confirmation.QrConfirmationViewModelFactory
import id.co.melmeria.user.payment.features.transactionsuccess.TransactionSuccessViewModel
import id.co.melmeria.user.payment.features.transactionsuccess.TransactionmlmSuccessViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

val paymentPpobViewModelModule = module {

    // Destructured parameters are matched by position, so callers must pass parametersOf(mode,
    // data, sourceOfFund) in exactly this order; the repositories are fetched from the container
    // each time a view model is created.
    viewModel {
            (mode: ConfirmationMode, data: ReceiptData, sourceOfFund: String) ->
        QrConfirmationViewModelFactory.createQrConfirmationViewModel(
            confirmationMode = mode,
            userRepository = get(),
            transactionRepository = get(),
            receiptData = data,
            sourceOfFund = sourceOfFund,
            analyticsRepository = get()
        )
    }

    // Takes the same parameters as the QR definition, with allowedPUT added as the fourth.
    viewModel {
            (mode: ConfirmationMode, data: ReceiptData, sourceOfFund: String, allowedPUT: Boolean) ->
        PpobConfirmationViewModelFactory.createPpobConfirmationViewModel(
            confirmationMode = mode,
            userRepository = get(),
            transactionRepository = get(),
            receiptData = data,
            sourceOfFund = sourceOfFund,
            allowedPUT = allowedPUT,
            analyticsRepository = get()
        )
    }

    // Each get() is resolved by the type of the constructor parameter in its position.
    viewModel {
            (data: TrxSuccessData, salinDataList: List<SalinData>, showMyBooking: Boolean) ->
        TransactionSuccessViewModel(get(),get(),data,salinDataList,showMyBooking)
    }

    viewModel {
            (data: TrxSuccessData) ->
        TransactionmlmSuccessViewModel(get(),get(),data)
    }

     // The caller-supplied pin goes straight into the view model as its first constructor
     // argument.
     viewModel {
            (pin: String, confirmationData: ReceiptData, bankCode: String) ->
        OneTimePaymentConfirmationViewModel(pin,get(),get(),confirmationData,bankCode)
    }
}

/**
 * clientId is fixed when the module is built, so a different value needs a new module.
 */
fun transactionRepositoryModule(clientId: String) = module {
    // single keeps one instance for the container's lifetime, and bind makes PpobRepository
    // lookups return that same object.
    single<TransactionRepository> {
        TransactionRepositoryImpl(
            transactionApi = get(),
            qrApi = get(),
            userRepository = get(),
            h2hApi = get(),
            h2hRepository = get(),
            travelApi = get(),
            otpApi = get(),
            clientId = clientId
        )
    } bind PpobRepository::class
}
