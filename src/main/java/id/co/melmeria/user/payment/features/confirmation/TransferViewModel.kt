/*
 * Confirms a peer-to-peer transfer by sending the entered PIN and the receipt's inquiry ID to the
 * transaction repository, then turning the response into success-screen data. It extends the
 * shared confirmation view model, reusing its loading, error, PIN and navigation state.
 * onPayClicked checks its inputs first, runs the transfer on the IO dispatcher, logs an analytics
 * event and posts the data that moves the screen on.
 */
package id.co.melmeria.user.payment.features.confirmation

import id.co.melmeria.user.commons.data.repository.AnalyticsRepository
import id.co.melmeria.user.commons.data.repository.PaymentEvent
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.model.ReceiptData
import id.co.melmeria.user.model.TrxSuccessData
import id.co.melmeria.user.payment.R
import id.co.melmeria.user.payment.commons.data.model.TransferResponse
import id.co.melmeria.user.payment.commons.data.model.TrxSucessViewModelData
import id.co.melmeria.user.payment.commons.data.repository.TransactionRepository
import id.co.melmeria.user.utils.ext.toRupiah
import id.co.melmeria.util.ErrorWrapper
import id.co.melmeria.util.ext.apiDateFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TransferViewModel(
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

    /**
     * Shows the loading state before validation, so each early exit below must clear it again or
     * the screen would stay busy.
     */
    override suspend fun onPayClicked() {
        hideKeyboard()
        _isLoading.postValue(true)

        // A missing PIN stops here with an error dialog and no repository call.
        val pin = _pin.value ?: return run {
            _isLoading.postValue(false)
            _showErrorDialog.postValue(
                ErrorWrapper("Silahkan masukkan PIN Transaksi")
            )
        }

        // The transfer needs an inquiry ID from an earlier inquiry step; without one the payment
        // is refused.
        val inquiryId = receiptData.inquiryId ?: return run {
            _isLoading.postValue(false)
            _showErrorDialog.postValue(
                ErrorWrapper("Silahkan inquiry terlebih dahulu")
            )
        }

        // The network call runs on the IO dispatcher, with the inherited handler added to the
        // coroutine context.
        val result = withContext(Dispatchers.IO + handler) {
            transactionRepository.transferP2P(
                recipient = receiptData.recipient,
                amount = receiptData.amount,
                inquiryId = inquiryId,
                pin = pin,
                note = receiptData.productCode
            )
        }

        // Loading is cleared once the call returns, before the result is handled.
        _isLoading.postValue(false)
        // Blank receipt text and a missing reference number both become empty strings; a blank or
        // missing transaction time yields no parsed date.
        result handle { response: TransferResponse ->
            val date = response.transactionDateTime?.takeIf { it.isNotBlank() }?.let { apiDateFormat.parse(it) }
            // Without a parsed date, the data class default is used for the date field
            val data = if (date != null) {
                TrxSuccessData(
                    response.referenceNumber ?: "",
                    response.amount.toRupiah(),
                    response.receipt?.takeIf { it.isNotBlank() } ?: "",
                    "",
                    receiptData.transactionType,
                    response.recipient,
                    date,
                    sourceOfFund
                )
            } else {
                TrxSuccessData(
                    response.referenceNumber ?: "",
                    response.amount.toRupiah(),
                    response.receipt?.takeIf { it.isNotBlank() } ?: "",
                    "",
                    receiptData.transactionType,
                    response.recipient,
                    sourceOfFund = sourceOfFund
                )
            }
            // A null category is logged as an empty type.
            logEvent(
                "trf_p2p", PaymentEvent,
                "sof" to data.sourceOfFund,
                "price" to response.amount.toString(),
                "type" to (receiptData.category ?: "")
            )
            // Each row pairs a label resource with its value, and a missing note is shown as "-".
            _goToSuccess.postValue(
                TrxSucessViewModelData(
                    data,
                    listOf(
                        R.string.ptpay_trx_type to data.title,
                        R.string.ptpay_recipient to response.recipientName,
                        R.string.ptpay_phonenumber to data.recipient,
                        R.string.ptpay_note to (response.note ?: "-"),
                        R.string.ptpay_date to data.date,
                        R.string.ptpay_source_of_fund to data.sourceOfFund
                    )
                )
            )
        }
    }
}
