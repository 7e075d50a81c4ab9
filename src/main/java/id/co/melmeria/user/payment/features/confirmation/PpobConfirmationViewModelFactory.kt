/*
 * Chooses the confirmation view model for a ConfirmationMode and returns it as
 * BasePpobConfirmationViewModel. Every branch passes the same repositories, receipt data and
 * source of fund, and some add a mode-specific argument. That argument is the allowedPUT flag for
 * PPOB1, PPOB2 and PLNPRE, a version number of 1 or 2 for starter pack and license, or isRoundTrip
 * for train and flight. The mock view model receives no analytics repository. Any mode not listed
 * falls through to the mock as well.
 */
package id.co.melmeria.user.payment.features.confirmation

import id.co.melmeria.user.commons.data.repository.AnalyticsRepository
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.model.ConfirmationMode
import id.co.melmeria.user.model.ReceiptData
import id.co.melmeria.user.payment.commons.data.repository.TransactionRepository

/**
 * The factory holds no state; callers use the companion function without creating an instance.
 */
class PpobConfirmationViewModelFactory {
    companion object {
        fun createPpobConfirmationViewModel(
                confirmationMode: ConfirmationMode,
                userRepository: UserRepository,
                transactionRepository: TransactionRepository,
                receiptData: ReceiptData,
                sourceOfFund: String,
                allowedPUT: Boolean,
                analyticsRepository: AnalyticsRepository?
        ): BasePpobConfirmationViewModel =
                when (confirmationMode) {
                    // PPOB1, PPOB2 and PLNPRE are the only branches that receive allowedPUT; the
                    // others are built without it.
                    ConfirmationMode.PPOB1 -> PpobConfirmation1ViewModel(userRepository, transactionRepository, receiptData, sourceOfFund, allowedPUT, analyticsRepository)
                    ConfirmationMode.PPOB2 -> PpobConfirmation2ViewModel(userRepository, transactionRepository, receiptData, sourceOfFund, allowedPUT, analyticsRepository)
                    ConfirmationMode.PLNPRE -> PlnPreConfirmationViewModel(userRepository, transactionRepository, receiptData, sourceOfFund, allowedPUT, analyticsRepository)
                    ConfirmationMode.TRANSFER -> TransferViewModel(userRepository, transactionRepository, receiptData, sourceOfFund, analyticsRepository)
                    ConfirmationMode.TRFBANK -> TransferBankViewModel(userRepository, transactionRepository, receiptData, sourceOfFund, analyticsRepository)
                    // TRFOVERSEAS is mapped explicitly to the same mock view model that the else
                    // branch uses.
                    ConfirmationMode.TRFOVERSEAS -> MockPpobConfirmationViewModel(userRepository, transactionRepository, receiptData, sourceOfFund)
                    // STARTERPACK and STARTERPACKV2 share one class and differ only in the version
                    // argument, 1 or 2.
                    ConfirmationMode.STARTERPACK -> StarterPackViewModel(userRepository, transactionRepository, receiptData, sourceOfFund, 1, analyticsRepository)
                    ConfirmationMode.STARTERPACKV2 -> StarterPackViewModel(userRepository, transactionRepository, receiptData, sourceOfFund, 2, analyticsRepository)
                    // LISENSI and LISENSIV2 likewise share BuyLicenseViewModel, with version 1 or
                    // 2.
                    ConfirmationMode.LISENSI -> BuyLicenseViewModel(userRepository, transactionRepository, receiptData, sourceOfFund, 1, analyticsRepository)
                    ConfirmationMode.LISENSIV2 -> BuyLicenseViewModel(userRepository, transactionRepository, receiptData, sourceOfFund, 2, analyticsRepository)
                    ConfirmationMode.DONASI -> DonationViewModel(userRepository, transactionRepository, receiptData, sourceOfFund, analyticsRepository)
                    // KAI maps to KaiConfirmationViewModel, while KAI1 and KAI2 map to
                    // Kai2ConfirmationViewModel.
                    ConfirmationMode.KAI -> KaiConfirmationViewModel(userRepository, transactionRepository, receiptData, sourceOfFund, analyticsRepository)
                    // KAI1 is built with isRoundTrip false and KAI2 with isRoundTrip true; named
                    // arguments are used from isRoundTrip on.
                    ConfirmationMode.KAI1 -> Kai2ConfirmationViewModel(userRepository, transactionRepository, receiptData, sourceOfFund, isRoundTrip = false, analyticsRepository = analyticsRepository)
                    ConfirmationMode.KAI2 -> Kai2ConfirmationViewModel(userRepository, transactionRepository, receiptData, sourceOfFund, isRoundTrip = true, analyticsRepository = analyticsRepository)
                    // FLIGHT1 and FLIGHT2 follow the same scheme, one-way for FLIGHT1 and round
                    // trip for FLIGHT2.
                    ConfirmationMode.FLIGHT1 -> FlightConfirmationViewModel(userRepository, transactionRepository, receiptData, sourceOfFund, isRoundTrip = false, analyticsRepository = analyticsRepository)
                    ConfirmationMode.FLIGHT2 -> FlightConfirmationViewModel(userRepository, transactionRepository, receiptData, sourceOfFund, isRoundTrip = true, analyticsRepository = analyticsRepository)
                    ConfirmationMode.SUBSCRIPTION1 -> SubscriptionViewModel(userRepository, transactionRepository, receiptData, sourceOfFund, analyticsRepository)
                    // SUBSCRIPTION1 and SUBSCRIPTION2 map to two separate classes, not to one
                    // class with a version flag.
                    ConfirmationMode.SUBSCRIPTION2 -> Subscription2ViewModel(userRepository, transactionRepository, receiptData, sourceOfFund, analyticsRepository)
                    ConfirmationMode.BUS -> BusConfirmationViewModel(userRepository, transactionRepository, receiptData, sourceOfFund, analyticsRepository)
                    // Modes without a branch reach else and get the mock view model rather than an
                    // error, so a newly added mode needs its own branch here.
                    ConfirmationMode.PESANTRENCASH -> PesantrenCashViewModel(userRepository, transactionRepository, receiptData, sourceOfFund, analyticsRepository)
                    else -> MockPpobConfirmationViewModel(userRepository, transactionRepository, receiptData, sourceOfFund)
                }
    }
}
