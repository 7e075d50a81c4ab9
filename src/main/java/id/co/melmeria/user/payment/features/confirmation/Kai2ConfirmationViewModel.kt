/*
 * Confirms and pays a train ticket order once the user has entered a PIN. The view model reads the
 * pending order from receiptData, where recipient, productCode and inquiryId each pack several
 * values separated by ';'. It builds a TrainBookingInfo from them, with the departure booking code
 * and retrieve key and, for round trips, the return ones. The payment call runs on the IO
 * dispatcher with the inherited handler. On success it logs a payment analytics event and posts a
 * TrxSuccessData through _goToSuccess, while loading and error state go through LiveData fields
 * inherited from BasePpobConfirmationViewModel.
 */
package id.co.melmeria.user.payment.features.confirmation

import id.co.melmeria.user.commons.data.repository.AnalyticsRepository
import id.co.melmeria.user.commons.data.repository.PaymentEvent
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.model.ReceiptData
import id.co.melmeria.user.model.SalinData
import id.co.melmeria.user.model.TrxSuccessData
import id.co.melmeria.user.payment.BuildConfig
import id.co.melmeria.user.payment.R
import id.co.melmeria.user.payment.commons.data.model.TrainBookingInfo
import id.co.melmeria.user.payment.commons.data.model.TrxSucessViewModelData
import id.co.melmeria.user.payment.commons.data.repository.TransactionRepository
import id.co.melmeria.user.utils.ext.toRupiah
import id.co.melmeria.util.ErrorWrapper
import id.co.melmeria.util.ext.apiDateFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class Kai2ConfirmationViewModel(
    userRepository: UserRepository,
    transactionRepository: TransactionRepository,
    receiptData: ReceiptData,
    sourceOfFund: String,
    val isRoundTrip: Boolean,
    analyticsRepository: AnalyticsRepository?
): BasePpobConfirmationViewModel(userRepository, transactionRepository, receiptData, sourceOfFund, analyticsRepository = analyticsRepository) {
    /**
     * One copy entry per leg: two for a round trip and one otherwise, all using the same string
     * resource and label.
     */
    override val salinDataList: List<SalinData> = if(isRoundTrip) {
        listOf(
            SalinData(1, R.string.ptpay_kai_detail, "Detail"),
            SalinData(2, R.string.ptpay_kai_detail, "Detail")
        )
    } else {
        listOf(SalinData(1, R.string.ptpay_kai_detail, "Detail"))
    }

    /**
     * Example: a one-way order with processingCode 0 gives true, while a round trip gives false
     * whatever the processing code is.
     */
    override fun getIsReturn(): Boolean = !isRoundTrip && receiptData.processingCode == 0

    override suspend fun onPayClicked() {
        hideKeyboard()
        _isLoading.postValue(true)
        // With no PIN entered, the spinner is cleared and a dialog is shown before any parsing or
        // network work starts.
        val pinNumber = _pin.value ?: return run {
            _isLoading.postValue(false)
            _showErrorDialog.postValue(ErrorWrapper("Silahkan masukkan PIN Transaksi"))
        }
        // Recipient, product code and inquiry id are ';'-separated lists
        val recipients = receiptData.recipient.split(";")
        // recipients[0] holds the channel discount and recipients[1] the convenience fee, so fewer
        // than two parts stops the flow. For example, "5000;2500" gives discountChannel 5000 and
        // convenienceFee 2500.
        if(recipients.size < 2) return run {
            _isLoading.postValue(false)
            _showErrorDialog.postValue(
                ErrorWrapper("Silahkan lakukan pemesanan terlebih dahulu ${if (BuildConfig.DEBUG) "[fee]" else ""}")
            )
        }
        val productCode = receiptData.productCode.split(";")
        if(productCode.isEmpty()) return _showErrorDialog.postValue(
            ErrorWrapper("Silahkan lakukan pemesanan terlebih dahulu ${if (BuildConfig.DEBUG) "[booking code]" else ""}")
        )
        // A null inquiryId ends the flow here with an error dialog, and the spinner is hidden
        // first.
        val retrieveCode = receiptData.inquiryId?.split(";")
            ?: return run {
                _isLoading.postValue(false)
                _showErrorDialog.postValue(
                    ErrorWrapper("Silahkan lakukan pemesanan terlebih dahulu ${if (BuildConfig.DEBUG) "[retrieve codes]" else ""}")
                )
            }
        if(retrieveCode.isEmpty()) return _showErrorDialog.postValue(
            ErrorWrapper("Silahkan lakukan pemesanan terlebih dahulu ${if (BuildConfig.DEBUG) "[retrieve code]" else ""}")
        )
        // Index 0 of each list always describes the departure leg.
        val productCodeOB = productCode[0]
        val retrieveCodeOB = retrieveCode[0]
        var retrieveCormrmRT = ""
        var productCodeRT = ""
        // The return-leg values stay empty for one-way trips. On a round trip, a missing second
        // element also leaves them empty instead of throwing; for example, productCode "A1" with
        // isRoundTrip true gives productCodeRT "".
        if(isRoundTrip) {
            retrieveCormrmRT = if(1 <= retrieveCode.lastIndex) retrieveCode[1] else ""
            productCodeRT = if(1 <= productCode.lastIndex) productCode[1] else ""
        }
        val bookingInfo = TrainBookingInfo(
            totalFare = receiptData.amount,
            convenienceFee = recipients[1].toLongOrNull() ?: 0,
            discountChannel = recipients[0].toLongOrNull() ?: 0,
            departureBookingCode = productCodeOB,
            departureRetrieveKey = retrieveCodeOB,
            returnBookingCode = productCodeRT,
            returnRetrieveKey = retrieveCormrmRT,
            roundTrip = isRoundTrip
        )
        // The payment request runs off the main thread, and the spinner is hidden only after it
        // returns, whatever the result.
        val result = withContext(Dispatchers.IO + handler) { transactionRepository.payKai(bookingInfo, pinNumber) }
        _isLoading.postValue(false)
        handle(result) {
            // A null or blank transactionDateTime gives a null date. That selects the second
            // branch below, which leaves the date at the TrxSuccessData default.
            val date = it.transactionDateTime?.takeIf { dateTime -> dateTime.isNotBlank() }?.let { dateTime -> apiDateFormat.parse(dateTime) }
            val data = if (date != null) {
                TrxSuccessData(
                    refNo = it.referenceNumber,
                    amount = it.amount.toRupiah(),
                    receipt = it.receipt.takeIf { receipt -> receipt.isNotBlank() } ?: "",
                    data = "",
                    title = receiptData.transactionType,
                    recipient = "",
                    date = date,
                    sourceOfFund = sourceOfFund
                )
            } else {
                TrxSuccessData(
                    refNo = it.referenceNumber,
                    amount = it.amount.toRupiah(),
                    receipt = it.receipt.takeIf { receipt -> receipt.isNotBlank() } ?: "",
                    data = "",
                    title = receiptData.transactionType,
                    recipient = "",
                    sourceOfFund = sourceOfFund
                )
            }
            // category falls back to an empty string, so the event always carries a type value.
            logEvent("KAI", PaymentEvent, "sof" to data.sourceOfFund, "price" to it.amount.toString(), "type" to (receiptData.category ?: ""))
            // The success screen lists transaction type, date and source of fund, and shows a link
            // to the user's bookings.
            _goToSuccess.postValue(
                TrxSucessViewModelData(data, listOf(
                        R.string.ptpay_trx_type to data.title,
                        R.string.ptpay_date to data.date,
                        R.string.ptpay_source_of_fund to data.sourceOfFund
                    ),
                    showMyBooking = true
                )
            )
        }
    }

    /**
     * A getter that returns the same fixed link on every read.
     */
    override val deepLinkUrl: String get() = "treni://keretadetail"
}
