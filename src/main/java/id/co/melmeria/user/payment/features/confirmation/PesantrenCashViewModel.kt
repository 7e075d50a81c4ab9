/*
 * Confirms a pesantren cash payment: it requires an entered PIN, sends the payment through the
 * transaction repository on the IO dispatcher, and on success builds receipt data, logs a purchase
 * event and posts data for the success screen. The loading flag is raised before the call and
 * cleared once the call returns, before the response is handled. The PIN, loading, error and
 * navigation LiveData used here come from BasePpobConfirmationViewModel.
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

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PesantrenCashViewModel(
    userRepository: UserRepository,
    transactionRepository: TransactionRepository,
    receiptData: ReceiptData,
    sourceOfFund: String,
    analyticsRepository: AnalyticsRepository?
) : BasePpobConfirmationViewModel(userRepository, transactionRepository, receiptData, sourceOfFund, analyticsRepository = analyticsRepository) {

    override suspend fun onPayClicked() {
        hideKeyboard()
        _isLoading.postValue(true)
        // With no PIN, the loading flag just posted is cleared and an error dialog is shown, so
        // the repository is never called.
        val pin = _pin.value ?: run {
            _isLoading.postValue(false)
            _showErrorDialog.postValue(ErrorWrapper("Silahkan masukkan PIN Transaksi"))
            return
        }

        // The payment call runs off the main thread, and this function suspends until it returns.
        val response = withContext(Dispatchers.IO + handler) {
            transactionRepository.payPesantrenCash(
                pesantrenCode = receiptData.productCode,
                customerNumber = receiptData.recipient,
                pin = pin
            )
        }
        _isLoading.postValue(false)
        // The response payload is mapped into success data; the amount shown is the response total
        // formatted as rupiah.
        handle(response) {
            // A null reference gives an empty reference number.
            val data = TrxSuccessData(
                refNo = it.referenceNumber.orEmpty(),
                amount = it.total.toRupiah(),
                receipt = it.receipt.ifBlank { "" },
                data = "",
                title = receiptData.transactionType,
                recipient = it.pesantrenCode,
                sourceOfFund = sourceOfFund,
            )
            // The logged price comes from the response's amount field, not the total shown to the
            // user, and a null category is logged as an empty string.
            logEvent(
                receiptData.productCode,
                PurchaseEvent,
                "sof" to data.sourceOfFund,
                "price" to it.amount.toString(),
                "type" to (receiptData.category ?: "")
            )
            // The success screen receives the data plus label and value rows, keyed by string
            // resource ids, for transaction type, date and source of fund.
            _goToSuccess.postValue(
                TrxSucessViewModelData(
                    data,
                    listOf(
                        R.string.ptpay_trx_type to data.title,
                        R.string.ptpay_date to data.date,
                        R.string.ptpay_source_of_fund to data.sourceOfFund
                    )
                )
            )
        }
    }
}
