/*
 * Pays for a starter pack from the PIN confirmation screen, building on the shared PPOB
 * confirmation view model. onPayClicked reads the PIN from the inherited LiveData and calls
 * transactionRepository.starterPack on the IO dispatcher with the base class's exception handler.
 * The result goes through the inherited handle, whose lambda turns the response into
 * TrxSuccessData, logs a purchase event and posts the rows for the success screen. The loading
 * flag is set at the start and cleared on both the missing-PIN exit and after handle returns.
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
import id.co.melmeria.util.ext.getApiDateFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * version defaults to 1 and is sent with the starter pack request; the other arguments go to the
 * base class.
 */
class StarterPackViewModel(
    userRepository: UserRepository,
    transactionRepository: TransactionRepository,
    receiptData: ReceiptData,
    sourceOfFund: String,
    val version: Int = 1,
    analyticsRepository: AnalyticsRepository?
) : BasePpobConfirmationViewModel(
    userRepository,
    transactionRepository,
    receiptData,
    sourceOfFund,
    analyticsRepository = analyticsRepository
) {

    override suspend fun onPayClicked() {
        _isLoading.postValue(true)
        // With no PIN entered the call stops here: loading is cleared and an error dialog asks for
        // the transaction PIN, so no request is sent.
        val pin = _pin.value
            ?: return run {
                _isLoading.postValue(false)
                _showErrorDialog.postValue(ErrorWrapper("Silahkan masukkan PIN Transaksi"))
            }

        handle(
            withContext(Dispatchers.IO + handler) {
                transactionRepository.starterPack(pin, version)
            }
        ) {
            // A null or blank transactionDateTime gives a null trxDate; otherwise the text is
            // parsed with the API date format.
            val trxDate = it.transactionDateTime?.let {
                if (it.isBlank()) null
                else getApiDateFormat().parse(it)
            }
            // Without a parsed date the model's default date is used
            val trxSuccessData = if (trxDate != null) {
                // A blank receipt becomes an empty string, and the fourth argument is always
                // empty.
                TrxSuccessData(
                    it.referenceNumber,
                    it.amount.toRupiah(),
                    it.receipt.takeIf { receipt -> receipt.isNotBlank() } ?: "",
                    "",
                    receiptData.transactionType,
                    it.recipient,
                    trxDate,
                    sourceOfFund
                )
            } else {
                // The named argument is needed because the date parameter before it is skipped.
                TrxSuccessData(
                    it.referenceNumber,
                    it.amount.toRupiah(),
                    it.receipt.takeIf { receipt -> receipt.isNotBlank() } ?: "",
                    "",
                    receiptData.transactionType,
                    it.recipient,
                    sourceOfFund = sourceOfFund
                )
            }
            // The event carries the source of fund, the raw amount as text rather than the rupiah
            // form, and the receipt category, or an empty string when the category is null.
            logEvent(
                it.productCode,
                PurchaseEvent,
                "sof" to trxSuccessData.sourceOfFund,
                "price" to it.amount.toString(),
                "type" to (receiptData.category ?: "")
            )
            // Each row pairs a string resource with its value, in this order: title as transaction
            // type, reference number, date and source of fund.
            _goToSuccess.postValue(
                TrxSucessViewModelData(
                    trxSuccessData,
                    listOf(
                        Pair(
                            R.string.ptpay_trx_type,
                            trxSuccessData.title
                        ),
                        Pair(
                            R.string.ptpay_refno,
                            it.referenceNumber
                        ),
                        Pair(
                            R.string.ptpay_date,
                            trxSuccessData.date
                        ),
                        Pair(
                            R.string.ptpay_source_of_fund,
                            trxSuccessData.sourceOfFund
                        )
                    )
                )
            )
        }

        // Clears loading after handle returns; the missing-PIN path has already cleared it before
        // returning.
        _isLoading.postValue(false)
    }
}
