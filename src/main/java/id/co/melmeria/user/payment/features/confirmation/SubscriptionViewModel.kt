/*
 * Pays for a subscription product once the user has entered a transaction PIN, and turns the
 * server's reply into data for the success screen. onPayClicked hides the keyboard, shows loading
 * and checks the PIN. It then calls transactionRepository.subscribe off the main thread and clears
 * loading. Inside handle it builds TrxSuccessData, logs an analytics event and posts the success
 * payload, using LiveData fields inherited from BasePpobConfirmationViewModel.
 */
package id.co.melmeria.user.payment.features.confirmation

import id.co.melmeria.user.commons.data.repository.AnalyticsRepository
import id.co.melmeria.user.commons.data.repository.GenericEvent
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
 * Every constructor argument goes straight to the base class, and analyticsRepository may be null.
 */
class SubscriptionViewModel(
    userRepository: UserRepository,
    transactionRepository: TransactionRepository,
    receiptData: ReceiptData,
    sourceOfFund: String,
    analyticsRepository: AnalyticsRepository?
) : BasePpobConfirmationViewModel(
    userRepository,
    transactionRepository,
    receiptData,
    sourceOfFund,
    analyticsRepository = analyticsRepository
) {
    override suspend fun onPayClicked() {
        hideKeyboard()
        _isLoading.postValue(true)
        val pin = _pin.value
        // Only a null PIN stops the payment here, with the error dialog and no API call; an empty
        // string still reaches subscribe.
        if (pin == null) {
            _isLoading.postValue(false)
            _showErrorDialog.postValue(ErrorWrapper("Silahkan masukkan PIN Transaksi"))
            return
        }
        // Adding handler to the IO context lets exceptions thrown by subscribe reach that handler.
        val apiResult = withContext(Dispatchers.IO + handler) {
            transactionRepository.subscribe(receiptData.amount, receiptData.productCode, pin)
        }
        // Loading is turned off before handle runs, so it clears whatever apiResult holds.
        _isLoading.postValue(false)
        handle(apiResult) {
            // A null or blank transactionDateTime gives a null date, so parse is never called on
            // it.
            val date = it.transactionDateTime?.takeIf { it.isNotBlank() }?.let {
                getApiDateFormat().parse(it)
            }
            // Without a parsed date, TrxSuccessData keeps its default date
            val data = if (date != null) {
                TrxSuccessData(
                    it.referenceNumber,
                    it.amount.toRupiah(),
                    it.receipt?.takeIf { it.isNotBlank() } ?: "",
                    "", receiptData.transactionType, it.productName,
                    date,
                    sourceOfFund,
                    isPending = it.isPending
                )
            } else {
                TrxSuccessData(
                    it.referenceNumber,
                    it.amount.toRupiah(),
                    it.receipt?.takeIf { it.isNotBlank() } ?: "",
                    "", receiptData.transactionType, it.productName,
                    sourceOfFund = sourceOfFund,
                    isPending = it.isPending
                )
            }

            // The event is keyed by the response's productCode, and a null category is sent as "".
            logEvent(
                it.productCode,
                GenericEvent("subscribe"),
                "sof" to data.sourceOfFund,
                "price" to it.amount.toString(),
                "type" to (receiptData.category ?: "")
            )

            // The success rows appear in this order: transaction type, date, then source of fund.
            _goToSuccess.postValue(
                TrxSucessViewModelData(
                    data, listOf(
                        R.string.ptpay_trx_type to data.title,
                        R.string.ptpay_date to data.date,
                        R.string.ptpay_source_of_fund to data.sourceOfFund,
                    )
                )
            )
        }
    }
}
