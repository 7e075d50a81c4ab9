/*
 * Confirms a subscription payment. onPayClicked checks the entered PIN, sends the amount, product
 * code and PIN through transactionRepository.subscribe2 on the IO dispatcher, and turns the
 * response into success data. Loading, error-dialog and success-navigation state go to LiveData
 * fields from BasePpobConfirmationViewModel, which also supplies receiptData and sourceOfFund. A
 * handled response is logged as an analytics event before the success screen is requested.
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

class Subscription2ViewModel(
    userRepository: UserRepository,
    transactionRepository: TransactionRepository,
    receiptData: ReceiptData, sourceOfFund: String,
    analyticsRepository: AnalyticsRepository?
) :
    BasePpobConfirmationViewModel(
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
        // A missing PIN stops here before any network call, and loading is switched back off
        // because it was already posted as true.
        if (pin == null) {
            _showErrorDialog.postValue(ErrorWrapper("Silahkan masukkan PIN Transaksi"))
            _isLoading.postValue(false)
            return
        }

        val response = withContext(Dispatchers.IO + handler) {
            transactionRepository.subscribe2(
                receiptData.amount,
                receiptData.productCode,
                pin
            )
        }

        // Loading is cleared as soon as the call returns and before the response goes to handle,
        // so the spinner stops whatever the outcome.
        _isLoading.postValue(false)

        handle(response) {
            // A null or blank date string is never parsed and leaves date null.
            val date = it.transactionDateTime?.takeIf { d -> d.isNotBlank() }
                ?.let { dateTime -> getApiDateFormat().parse(dateTime) }
            // A receipt that is empty or only whitespace becomes an empty string.
            val receipt = it.receipt.takeIf { r -> r.isNotBlank() } ?: ""
            // Without a parsed transaction date the constructor's default date is used
            val data = if (date != null) {
                TrxSuccessData(
                    it.referenceNumber, it.amount.toRupiah(), receipt, "",
                    title = receiptData.transactionType, recipient = it.productName,
                    date = date,
                    sourceOfFund = sourceOfFund, isPending = it.isPending
                )
            } else {
                TrxSuccessData(
                    it.referenceNumber, it.amount.toRupiah(), receipt, "",
                    title = receiptData.transactionType, recipient = it.productName,
                    sourceOfFund = sourceOfFund, isPending = it.isPending
                )
            }

            // price is logged as the raw amount, not the Rupiah text stored in data, and a null
            // category is logged as an empty type.
            logEvent(
                it.productCode,
                GenericEvent("ChangeSubscribe"),
                "sof" to data.sourceOfFund,
                "price" to it.amount.toString(),
                "type" to (receiptData.category ?: "")
            )

            // Each summary row pairs a string resource with a value, and the date row shows
            // whichever date TrxSuccessData ended up holding.
            _goToSuccess.postValue(
                TrxSucessViewModelData(
                    data, listOf(
                        R.string.ptpay_trx_type to data.title,
                        R.string.ptpay_date to data.date,
                        R.string.ptpay_source_of_fund to data.sourceOfFund
                    )
                )
            )
        }
    }
}
