/*
 * Pays a PPOB transaction against an inquiry that was already made, using the PIN the user
 * entered, then turns the server response into data for the success screen. onPayClicked validates
 * the PIN and the inquiry id, calls payPpob2 off the main thread and passes the result to handle,
 * which forwards a response to processResponse. processResponse formats the amount, saves the
 * recipient as a favorite, logs an analytics event and posts the success data. All screen state
 * (loading, error dialog, success) goes through LiveData inherited from the base view model.
 */
package id.co.melmeria.user.payment.features.confirmation

import id.co.melmeria.user.commons.data.repository.AnalyticsRepository
import id.co.melmeria.user.commons.data.repository.PaymentEvent
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.model.ReceiptData
import id.co.melmeria.user.model.SOF
import id.co.melmeria.user.model.TrxSuccessData
import id.co.melmeria.user.payment.R
import id.co.melmeria.user.payment.commons.data.model.PpobTransactionResponse
import id.co.melmeria.user.payment.commons.data.model.TrxSucessViewModelData
import id.co.melmeria.user.payment.commons.data.repository.TransactionRepository
import id.co.melmeria.user.payment.commons.util.cleanRecipient
import id.co.melmeria.user.utils.ext.toCurrencyBlank
import id.co.melmeria.user.utils.ext.toRupiah
import id.co.melmeria.util.ErrorWrapper
import id.co.melmeria.util.ext.apiDateFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PpobConfirmation2ViewModel(userRepository: UserRepository, transactionRepository: TransactionRepository,
                                 receiptData: ReceiptData, sourceOfFund: String,
                                 allowedPUT: Boolean, analyticsRepository: AnalyticsRepository?):
        BasePpobConfirmationViewModel(userRepository, transactionRepository, receiptData, sourceOfFund, allowedPUT, analyticsRepository) {

    override suspend fun onPayClicked() {
        // Loading is switched on before validation, so each early return below must switch it back
        // off or the spinner would stay visible.
        hideKeyboard()
        _isLoading.postValue(true)
        val token = _pin.value
        if (token == null) {
            _showErrorDialog.postValue(ErrorWrapper("Silahkan masukkan PIN Transaksi"))
            _isLoading.postValue(false)
            return
        }

        // Payment needs the inquiry id from an earlier inquiry step; without it the user is asked
        // to inquire first.
        val inquiryId = receiptData.inquiryId
        if (inquiryId == null) {
            _showErrorDialog.postValue(ErrorWrapper("Silahkan inquiry terlebih dahulu"))
            _isLoading.postValue(false)
            return
        }

        // handler is added to the IO context, and loading is cleared before handle runs, so it is
        // off whether the result is a response or an error.
        withContext(Dispatchers.IO + handler) {
            transactionRepository.payPpob2(receiptData.recipient, receiptData.productCode, token, inquiryId, receiptData.sof)
        }.also {
            _isLoading.postValue(false)
            handle(it) { response -> processResponse(response) }
        }
    }

    private fun processResponse(it: PpobTransactionResponse) {

        // The same amount is rendered per source of fund: toRupiah for EMONEY and toCurrencyBlank
        // for PUT.
        val amount = when(receiptData.sof){
            SOF.EMONEY -> it.amount.toRupiah()
            SOF.PUT -> it.amount.toCurrencyBlank()
        }

        // A null or blank transactionDateTime gives a null date rather than being parsed.
        val date = it.transactionDateTime?.takeIf { it.isNotBlank() }?.let {
            apiDateFormat.parse(it)
        }

        // The two branches differ only in the date; the else branch omits it, so TrxSuccessData's
        // own default applies.
        val data = if(date != null) {
            TrxSuccessData(
                    it.referenceNumber,
                    amount,
                    it.receipt.let { if (it.isNullOrBlank()) "" else it } ?: "",
                    "",
                    receiptData.transactionType,
                    it.recipient,
                    date,
                    sourceOfFund,
                    it.isPending
            )
        } else {
            TrxSuccessData(
                    it.referenceNumber,
                    amount,
                    it.receipt.let { if (it.isNullOrBlank()) "" else it } ?: "",
                    "",
                    receiptData.transactionType,
                    it.recipient,
                    sourceOfFund = sourceOfFund,
                    isPending = it.isPending
            )
        }

        // save the recipient as a favorite of this category
        val recipient = data.recipient.cleanRecipient()
        // The favorite is saved only when the receipt has a category.
        val category = receiptData.category
        if(category != null) userRepository.addToFavorite(category, recipient)

        // A missing category is logged as an empty "type".
        logEvent(it.productCode, PaymentEvent,
                "sof" to data.sourceOfFund,
                "price" to it.amount.toString(),
                "type" to (receiptData.category ?: ""))

        // Each row pairs a string resource label with its value; a recipientTitle from the receipt
        // replaces the default phone-number label.
        _goToSuccess.postValue(TrxSucessViewModelData(data, listOf(
                R.string.ptpay_trx_type to data.title,
                (receiptData.recipientTitle ?: R.string.ptpay_phonenumber) to recipient,
                R.string.ptpay_date to data.date,
                R.string.ptpay_source_of_fund to data.sourceOfFund
        )))
    }

}
