/*
 * Handles paying for a flight booking on top of the shared bill-payment confirmation logic.
 * onPayClicked reads the entered PIN, splits the receipt's booking codes and PNR ids into
 * departure and return legs, builds a FlightBookingInfo, and calls payFlight on the IO dispatcher.
 * The success branch turns the response into TrxSuccessData, logs a payment event and posts the
 * result to the success screen. Loading, PIN, error and navigation state come from base-class
 * LiveData, and results are posted from the coroutine.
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
import id.co.melmeria.user.payment.commons.data.model.FlightBookingInfo
import id.co.melmeria.user.payment.commons.data.model.TrxSucessViewModelData
import id.co.melmeria.user.payment.commons.data.repository.TransactionRepository
import id.co.melmeria.user.utils.ext.toRupiah
import id.co.melmeria.util.ErrorWrapper
import id.co.melmeria.util.ext.getApiDateFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * isRoundTrip decides how many copy entries are shown and whether return-leg codes are sent.
 */
class FlightConfirmationViewModel(
    userRepository: UserRepository,
    transactionRepository: TransactionRepository,
    receiptData: ReceiptData,
    sourceOfFund: String,
    val isRoundTrip: Boolean,
    analyticsRepository: AnalyticsRepository?
) : BasePpobConfirmationViewModel(
    userRepository,
    transactionRepository,
    receiptData,
    sourceOfFund,
    analyticsRepository = analyticsRepository
) {

    /**
     * A round trip gets two copy entries with ids 1 and 2, one per leg, under the same label; a
     * one-way trip gets only id 1.
     */
    override val salinDataList = if (isRoundTrip) {
        listOf(
            SalinData(1, R.string.ptpay_kai_detail, "Detail"),
            SalinData(2, R.string.ptpay_kai_detail, "Detail")
        )
    } else {
        listOf(
            SalinData(1, R.string.ptpay_kai_detail, "Detail")
        )
    }

    /**
     * This is true only for a one-way trip whose receipt processing code is 0; any round trip
     * gives false.
     */
    override fun getIsReturn(): Boolean {
        return !isRoundTrip && receiptData.processingCode == 0
    }

    override suspend fun onPayClicked() {
        hideKeyboard()

        _isLoading.postValue(true)
        // A missing PIN stops the payment before any network call, and the loading flag is cleared
        // first.
        val pin = _pin.value ?: run {
            _isLoading.postValue(false)
            _showErrorDialog.postValue(ErrorWrapper("Silahkan masukkan PIN Transaksi"))
            return
        }

        // Booking codes and PNR ids are ';'-separated: departure first, return flight second
        val phoneNumber = receiptData.recipient
        val bookingCodes = receiptData.productCode.split(";")
        if (bookingCodes.isEmpty()) {
            _showErrorDialog.postValue(ErrorWrapper("Silahkan lakukan pemesanan terlebih dahulu ${if (BuildConfig.DEBUG) "[booking code]" else ""}"))
            return
        }
        // A null inquiry id ends the flow with an error dialog; in debug builds a suffix names the
        // missing field.
        val pnrIds = receiptData.inquiryId?.split(";") ?: run {
            _isLoading.postValue(false)
            _showErrorDialog.postValue(ErrorWrapper("Silahkan lakukan pemesanan terlebih dahulu ${if (BuildConfig.DEBUG) "[pnr ids]" else ""}"))
            return
        }
        if (pnrIds.isEmpty()) {
            _showErrorDialog.postValue(ErrorWrapper("Silahkan lakukan pemesanan terlebih dahulu ${if (BuildConfig.DEBUG) "[pnr id]" else ""}"))
            return
        }

        val departureBookingCode = bookingCodes[0]
        val departurePnrId = pnrIds[0]
        // The return leg falls back to empty strings when the trip is one-way or only one value is
        // present; for example, "ABC;DEF" with isRoundTrip false sends only ABC.
        val returnBookingCode = if (isRoundTrip && bookingCodes.size > 1) {
            bookingCodes[1]
        } else {
            ""
        }
        val returnPnrId = if (isRoundTrip && pnrIds.size > 1) {
            pnrIds[1]
        } else {
            ""
        }

        // A recipient that does not parse as a Long is sent as 0.
        val bookingInfo = FlightBookingInfo(
            receiptData.amount,
            phoneNumber.toLongOrNull() ?: 0,
            departurePnrId,
            departureBookingCode,
            returnPnrId,
            returnBookingCode,
        )

        // The payment call runs on the IO dispatcher with the base class's handler added to the
        // context, and the function resumes here once it returns.
        val confirmation = withContext(Dispatchers.IO + handler) {
            transactionRepository.payFlight(
                bookingInfo,
                pin
            )
        }

        _isLoading.postValue(false)

        confirmation.handle { response ->
            val trxDate = response.transactionDateTime
                ?.takeIf { it.isNotBlank() }
                ?.let { getApiDateFormat().parse(it) }

            // A blank or null transaction time leaves the date argument out, so TrxSuccessData
            // falls back to its default for that parameter.
            val data = if (trxDate != null) {
                TrxSuccessData(
                    response.referenceNumber,
                    toRupiah(response.amount),
                    response.receipt.let { if (it.isNullOrBlank()) "" else it },
                    "",
                    receiptData.transactionType,
                    "",
                    trxDate,
                    sourceOfFund
                )
            } else {
                TrxSuccessData(
                    response.referenceNumber,
                    toRupiah(response.amount),
                    response.receipt.let { if (it.isNullOrBlank()) "" else it },
                    "",
                    receiptData.transactionType,
                    "",
                    sourceOfFund = sourceOfFund
                )
            }

            // The price is the raw response amount as a string, not the Rupiah-formatted text, and
            // a null category is sent as an empty string.
            logEvent(
                "Flight",
                PaymentEvent,
                "sof" to data.sourceOfFund,
                "price" to response.amount.toString(),
                "type" to (receiptData.category ?: "")
            )

            // The success screen lists transaction type, date and source of fund, with the booking
            // shortcut enabled.
            _goToSuccess.postValue(
                TrxSucessViewModelData(
                    data,
                    listOf(
                        R.string.ptpay_trx_type to data.title,
                        R.string.ptpay_date to data.date,
                        R.string.ptpay_source_of_fund to data.sourceOfFund,
                    ),
                    showMyBooking = true
                )
            )
        }
    }

    /**
     * This is a fixed deep link for the flight detail page.
     */
    override val deepLinkUrl: String get() = "treni://pesawatdetail"
}
