/*
 * Runs the pay step of a bank transfer confirmation: it checks that a PIN and an inquiry id exist,
 * sends the transfer through the transaction repository off the main thread, and turns the reply
 * into success-screen data. State is shared with the base view model through its
 * underscore-prefixed holders for loading, error dialog, PIN and navigation. The loading flag is
 * raised first and lowered on every path before an error or the result is posted.
 */
package id.co.melmeria.user.payment.features.confirmation

import id.co.melmeria.user.commons.data.repository.AnalyticsRepository
import id.co.melmeria.user.commons.data.repository.PaymentEvent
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

class TransferBankViewModel(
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
     * Each early exit returns Unit from this method, so no transfer request is sent once a check
     * fails.
     */
    override suspend fun onPayClicked() {
        hideKeyboard()
        _isLoading.postValue(true)
        // The loading flag is cleared before the error is posted, so a missing PIN never leaves
        // the spinner showing.
        val pin = _pin.value ?: return run {
            _isLoading.postValue(false)
            _showErrorDialog.postValue(ErrorWrapper("Silahkan masukkan PIN Transaksi"))
        }
        // The inquiry id must already be set on the receipt data; the transfer call cannot be made
        // without it.
        val inquiryId = receiptData.inquiryId ?: return run {
            _isLoading.postValue(false)
            _showErrorDialog.postValue(ErrorWrapper("Silahkan inquiry terlebih dahulu"))
        }
        // The repository call runs on the IO dispatcher with the base class handler added to the
        // context, and this method suspends until it returns.
        val response = withContext(Dispatchers.IO + handler) {
            transactionRepository.transferBank(
                receiptData.productCode,
                receiptData.recipient,
                receiptData.amount,
                inquiryId,
                pin
            )
        }
        // Cleared before the response is read, so loading ends whatever the response holds.
        _isLoading.postValue(false)
        response.handle {
            // A null or blank date string, such as "", gives null without calling the parser and
            // leads to the else branch below.
            val date = it.transactionDateTime
                ?.takeIf { dateTime -> dateTime.isNotBlank() }
                ?.let { dateTime -> apiDateFormat.parse(dateTime) }
            // Missing reference number and blank receipt both become empty strings rather than
            // null.
            val refNo = it.referenceNumber ?: ""
            val amount = it.amount.toRupiah()
            val receipt = it.receipt?.takeIf { text -> text.isNotBlank() } ?: ""
            // Two constructor calls exist only so that the date argument is left out when none was
            // parsed.
            val data = if (date != null) {
                TrxSuccessData(
                    refNo,
                    amount,
                    receipt,
                    "",
                    receiptData.transactionType,
                    it.recipient,
                    date,
                    sourceOfFund
                )
            } else {
                // no usable transaction date: leave the date at its default
                TrxSuccessData(
                    refNo,
                    amount,
                    receipt,
                    "",
                    receiptData.transactionType,
                    it.recipient,
                    sourceOfFund = sourceOfFund
                )
            }
            // The logged price is the raw amount string, not the rupiah text, and a null category
            // is logged as empty.
            logEvent(
                "trf_bank",
                PaymentEvent,
                "sof" to data.sourceOfFund,
                "price" to it.amount.toString(),
                "type" to (receiptData.category ?: "")
            )
            // Each row pairs a string resource id with its value; a null bank name shows as empty
            // and a null note shows as "-".
            _goToSuccess.postValue(
                TrxSucessViewModelData(
                    data,
                    listOf(
                        R.string.ptpay_trx_type to data.title,
                        R.string.ptpay_recipient_bank to it.recipientName,
                        R.string.ptpay_bank to (it.additionalData ?: ""),
                        R.string.ptpay_account_no to data.recipient,
                        R.string.ptpay_note to (it.note ?: "-"),
                        R.string.ptpay_date to data.date,
                        R.string.ptpay_source_of_fund to data.sourceOfFund
                    )
                )
            )
        }
    }
}
