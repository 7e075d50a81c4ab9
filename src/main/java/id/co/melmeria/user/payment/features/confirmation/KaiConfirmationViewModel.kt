/*
 * Pays for a train booking described by a JSON string. The constructor parses the receipt's
 * product code into a parameter map, then reads its "trip" flag to decide whether the booking is a
 * round trip. On pay, the PIN is hashed and added to that map, and the map is sent through
 * `kaiBookingIssued` on the IO dispatcher. The result is turned into success-screen data and
 * posted with the booking link shown. Loading state, the PIN and the error and success streams are
 * inherited fields that this class posts to in a fixed order.
 */
package id.co.melmeria.user.payment.features.confirmation

import com.google.gson.Gson
import id.co.melmeria.user.commons.data.repository.AnalyticsRepository
import id.co.melmeria.user.commons.data.repository.PaymentEvent
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.model.ReceiptData
import id.co.melmeria.user.model.SalinData
import id.co.melmeria.user.model.TrxSuccessData
import id.co.melmeria.user.payment.R
import id.co.melmeria.user.payment.commons.data.model.TrxSucessViewModelData
import id.co.melmeria.user.payment.commons.data.repository.TransactionRepository
import id.co.melmeria.user.utils.HashUtils
import id.co.melmeria.user.utils.ext.toRupiah
import id.co.melmeria.util.ErrorWrapper
import id.co.melmeria.util.ext.getApiDateFormat
import id.co.melmeria.util.ext.getIndonesianLocale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class KaiConfirmationViewModel(
    userRepository: UserRepository,
    transactionRepository: TransactionRepository,
    receiptData: ReceiptData,
    sourceOfFund: String,
    analyticsRepository: AnalyticsRepository?
) : BasePpobConfirmationViewModel(userRepository, transactionRepository, receiptData, sourceOfFund, analyticsRepository = analyticsRepository) {
    /**
     * Parses `productCode` as a flat JSON object of string fields. A missing or non-object value
     * breaks construction, since the cast runs at init.
     */
    val trainParam = Gson().fromJson(receiptData.productCode, HashMap::class.java) as HashMap<String, String>
    /**
     * Only the exact value "R" counts as round trip. Any other value, or no "trip" key, means one
     * way.
     */
    val isRoundTrip = trainParam["trip"] == "R"

    override val deepLinkUrl: String get() = "treni://kaidetail"

    init {
        nominal = receiptData.amount
    }

    /**
     * True only for a one-way trip whose `processingCode` is 0. A round trip or any other code
     * gives false.
     */
    override fun getIsReturn(): Boolean = !isRoundTrip && receiptData.processingCode == 0

    override suspend fun onPayClicked() {
        hideKeyboard()
        _isLoading.postValue(true)
        val password = HashUtils.sha256(
            _pin.value
                ?: return run {
                    // With no PIN entered, loading is cleared and an error dialog is posted, and
                    // the method returns before any hashing or network call.
                    _isLoading.postValue(false)
                    _showErrorDialog.postValue(ErrorWrapper("Silahkan masukkan PIN Transaksi"))
                }
        )
            .lowercase(getIndonesianLocale())
        // `apply` adds the password to `trainParam` itself, so `param` is the same map and keeps
        // the "password" entry after this call.
        val param = trainParam.apply {
            put("password", password)
        }

        val response =
            withContext(Dispatchers.IO + handler) { transactionRepository.kaiBookingIssued(param) }
        _isLoading.postValue(false)
        handle(response) {
            // A null or blank timestamp skips parsing, which selects the second `TrxSuccessData`
            // form below.
            val date =
                if (!it.transactionDateTime.isNullOrBlank()) getApiDateFormat().parse(it.transactionDateTime)
                else null

            // Both branches pass the same arguments, except that the date is left out when none
            // was parsed, so the constructor's own default fills it.
            val data =
                if (date != null) TrxSuccessData(
                    it.referenceNumber,
                    it.amount.toRupiah(),
                    it.receipt.orEmpty(),
                    "",
                    receiptData.transactionType,
                    "",
                    date,
                    sourceOfFund
                ) else TrxSuccessData(
                    it.referenceNumber,
                    it.amount.toRupiah(),
                    it.receipt.orEmpty(),
                    "",
                    receiptData.transactionType,
                    "",
                    sourceOfFund = sourceOfFund
                )
            logEvent("Train", PaymentEvent, "sof" to data.sourceOfFund, "price" to it.amount.toString(), "type" to receiptData.category.orEmpty())
            _goToSuccess.postValue(
                TrxSucessViewModelData(
                    data,
                    listOf(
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
     * Provides one detail entry for a one-way trip and two (ids 1 and 2) for a round trip, all
     * with the same label.
     */
    override val salinDataList: List<SalinData> get() = if (isRoundTrip) listOf(
        SalinData(1, R.string.ptpay_kai_detail, "Detail"),
        SalinData(2, R.string.ptpay_kai_detail, "Detail")
    ) else listOf(SalinData(1, R.string.ptpay_kai_detail, "Detail"))

}
