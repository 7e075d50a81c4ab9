/*
 * Builds a ConfirmationQrViewModel for a QR payment confirmation. The repositories, receipt data,
 * source of fund and optional analytics repository pass through unchanged, and only the
 * confirmation mode is chosen. DYNAMICQR keeps the dynamic mode, while STATICQR and every other
 * mode give a static-QR view model.
 */
package id.co.melmeria.user.payment.features.confirmation

import id.co.melmeria.user.commons.data.repository.AnalyticsRepository
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.model.ConfirmationMode
import id.co.melmeria.user.model.ReceiptData
import id.co.melmeria.user.payment.commons.data.repository.TransactionRepository

class QrConfirmationViewModelFactory {
    companion object {
        /**
         * Called on the class itself, with no instance; analyticsRepository may be null and is
         * forwarded as given.
         */
        fun createQrConfirmationViewModel(
            confirmationMode: ConfirmationMode,
            userRepository: UserRepository,
            transactionRepository: TransactionRepository,
            receiptData: ReceiptData,
            sourceOfFund: String,
            analyticsRepository: AnalyticsRepository?
        ): ConfirmationQrViewModel {
            // Because of the else branch this when covers every ConfirmationMode, so a mode added
            // later still compiles here and maps to static QR.
            return when (confirmationMode) {
                ConfirmationMode.DYNAMICQR -> {
                    ConfirmationQrViewModel(
                        userRepository,
                        transactionRepository,
                        receiptData,
                        sourceOfFund,
                        analyticsRepository,
                        ConfirmationMode.DYNAMICQR
                    )
                }
                ConfirmationMode.STATICQR -> {
                    ConfirmationQrViewModel(
                        userRepository,
                        transactionRepository,
                        receiptData,
                        sourceOfFund,
                        analyticsRepository,
                        ConfirmationMode.STATICQR
                    )
                }
                else -> {
                    // A mode that is neither DYNAMICQR nor STATICQR falls back to STATICQR, so
                    // callers always get a view model.
                    ConfirmationQrViewModel(
                        userRepository,
                        transactionRepository,
                        receiptData,
                        sourceOfFund,
                        analyticsRepository,
                        ConfirmationMode.STATICQR
                    )
                }
            }
        }
    }
}
