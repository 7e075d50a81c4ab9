/*
 * Submits a license purchase once a PIN is present and turns the repository reply into the data
 * for the success screen. onPayClicked reads the PIN held by the base view model and calls
 * transactionRepository.lisensi off the main thread. It then logs a purchase event and posts the
 * screen data to _goToSuccessMlm. _isLoading is set at the start and cleared both on the
 * missing-PIN return and after the result is handled.
 */
package id.co.melmeria.user.payment.features.confirmation

import id.co.melmeria.user.commons.data.repository.AnalyticsRepository
import id.co.melmeria.user.commons.data.repository.PurchaseEvent
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.model.ReceiptData
import id.co.melmeria.user.model.TrxSuccessData
import id.co.melmeria.user.payment.R
import id.co.melmeria.user.payment.commons.data.model.TrxSucessViewModelData
import id.co.melmeria.user.payment.commons.data.repository.TransactionRepository
import id.co.melmeria.user.utils.ext.toRupiah
import id.co.melmeria.util.ErrorWrapper
import id.co.melmeria.util.ext.apiDateFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BuyLicenseViewModel(
    userRepository: UserRepository,
    transactionRepository: TransactionRepository,
    receiptData: ReceiptData,
    sourceOfFund: String,
    val version: Int = 1,
    analyticsRepository: AnalyticsRepository?
) : BasePpobConfirmationViewModel(
    userRepository = userRepository,
    transactionRepository = transactionRepository,
    rData = receiptData,
    sourceOfFund = sourceOfFund,
    analyticsRepository = analyticsRepository
) {

    override suspend fun onPayClicked() {
        _isLoading.postValue(true)
        val pin = _pin.value

        // Only a null PIN is rejected here; an empty string still goes to the repository.
        if (pin == null) {
            _showErrorDialog.postValue(
                ErrorWrapper(
                    msg = "Silahkan masukkan PIN Transaksi"
                )
            )

            _isLoading.postValue(false)
            return
        }

        // The network call runs on Dispatchers.IO with the base class's handler added to the
        // context, so the caller's dispatcher is not blocked.
        val result = withContext(Dispatchers.IO + handler) {
            return@withContext transactionRepository.lisensi(
                receiptData.productCode,
                receiptData.recipient,
                pin,
                version
            )
        }

        result.handle {
            val trx = it
            // A null or blank timestamp gives null instead of reaching the parser; for example ""
            // skips parse, picks the second branch and leaves date to TrxSuccessData's default.
            val dte = trx.transactionDateTime?.takeIf { it.isNotBlank() }?.let {
                apiDateFormat.parse(it)
            }
            // In both branches ifBlank turns a whitespace-only receipt such as "  " into "".
            val trxData = if (dte != null) {
                TrxSuccessData(
                    refNo = trx.referenceNumber,
                    amount = trx.amount.toRupiah(),
                    receipt = trx.receipt.ifBlank { "" },
                    data = "",
                    title = receiptData.transactionType,
                    recipient = receiptData.inquiryId ?: "",
                    date = dte,
                    sourceOfFund = sourceOfFund
                )
            } else {
                TrxSuccessData(
                    refNo = trx.referenceNumber,
                    amount = trx.amount.toRupiah(),
                    receipt = trx.receipt.ifBlank { "" },
                    data = "",
                    title = receiptData.transactionType,
                    recipient = receiptData.inquiryId ?: "",
                    sourceOfFund = sourceOfFund
                )
            }

            // The event uses the product code as its name and the raw amount rather than the
            // Rupiah-formatted one; a null category is logged as an empty type.
            logEvent(
                name = trx.productCode,
                eventType = PurchaseEvent,
                "sof" to trxData.sourceOfFund,
                "price" to trx.amount.toString(),
                "type" to (receiptData.category ?: "")
            )

            // The success screen gets the transaction data plus label/value rows keyed by string
            // resources; the second row's value is fixed text.
            _goToSuccessMlm.postValue(
                TrxSucessViewModelData(
                    trxData,
                    listOf(
                        R.string.ptpay_mentor_name to receiptData.productCode,
                        R.string.ptpay_probation_duration to "14 Hari"
                    )
                )
            )
        }
        // Cleared after handle returns, so the loading flag resets once the result has been
        // processed.
        _isLoading.postValue(false)
    }
}
