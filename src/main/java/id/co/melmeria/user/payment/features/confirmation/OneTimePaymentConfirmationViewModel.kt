/*
 * Drives the confirmation screen for a one-time merchant payment identified by an inquiry id. On
 * init it fetches the inquiry, publishes it through `_otpInquiryResponse`, and starts a countdown
 * from the returned expiry. The client name, logo, amount and invoice are LiveData derived from
 * that one response. Paying sends the PIN with the inquiry id and turns the reply into
 * success-screen data, while cancelling and inquiry errors both end in the `onOtpCanceled` event.
 */
package id.co.melmeria.user.payment.features.confirmation

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.model.ReceiptData
import id.co.melmeria.user.model.TrxSuccessData
import id.co.melmeria.user.payment.R
import id.co.melmeria.user.payment.commons.data.model.InquiryOtpResponse
import id.co.melmeria.user.payment.commons.data.model.TrxSucessViewModelData
import id.co.melmeria.user.payment.commons.data.repository.TransactionRepository
import id.co.melmeria.user.utils.ext.toRupiah
import id.co.melmeria.util.SingleLiveEvent
import id.co.melmeria.util.ext.secondToMinuteSecondString
import kotlinx.coroutines.launch

class OneTimePaymentConfirmationViewModel(
    private val inquiryId: String,
    userRepository: UserRepository,
    transactionRepository: TransactionRepository,
    receiptData: ReceiptData,
    sourceOfFund: String
) :
    BasePpobConfirmationViewModel(userRepository, transactionRepository, receiptData, sourceOfFund) {

    /**
     * Holds the single active countdown so that a restart or `onCleared` can stop it.
     */
    private var timer: CountDownTimer? = null

    private val _initLoading = MutableLiveData<Boolean>()
    private val _otpInquiryResponse = MutableLiveData<InquiryOtpResponse>()
    /**
     * Each of these four mappings falls back to an empty string, or zero for the amount, so
     * observers never receive null.
     */
    val clientName = _otpInquiryResponse.map {
        it?.name ?: ""
    }
    val clientLogo = _otpInquiryResponse.map {
        it?.imageUrl ?: ""
    }
    /**
     * A missing amount becomes 0 before `toRupiah` formats it.
     */
    val amount = _otpInquiryResponse.map {
        (it?.amount ?: 0).toRupiah()
    }
    val noInvoice = _otpInquiryResponse.map {
        it?.noInvoice?: ""
    }

    /**
     * Shows "00:00" until the first tick arrives.
     */
    private val _expiredIn = MutableLiveData<String>().apply { value = "00:00" }

    /**
     * Single-shot events, so a redelivered value does not replay an expiry or a cancellation to a
     * new observer.
     */
    private val _onOtpExpired = SingleLiveEvent<Unit>()
    private val _onOtpCanceled = SingleLiveEvent<String>()

    val initLoading: LiveData<Boolean>
        get() = _initLoading

    val expiredIn: LiveData<String>
        get() = _expiredIn

    val onOtpExpired: LiveData<Unit>
        get() = _onOtpExpired

    val onOtpCanceled: LiveData<String>
        get() = _onOtpCanceled

    /**
     * The base setup runs first, then the inquiry that fills every derived field and starts the
     * timer.
     */
    override fun init() {
        super.init()
        inquiry()
    }

    override suspend fun onPayClicked() {
        launch {
            _isLoading.postValue(true)
            // With no PIN entered, an empty string is sent to `payOtp`.
            val finalPin = _pin.value ?: ""
            val response = transactionRepository.payOtp(inquiryId, finalPin)
            _isLoading.postValue(false)
            response.handle { payResponse ->
                val trxId = payResponse.referenceNumber ?: ""
                // Reads the amount from the inquiry response rather than from the pay reply, so it
                // is an empty string if the inquiry never arrived.
                val totalPayment = _otpInquiryResponse.value?.amount?.toRupiah() ?: ""
                val transactionSuccessData = TrxSuccessData(
                    refNo = trxId,
                    amount = totalPayment,
                    date = payResponse.receipt?.takeIf { it.isNotBlank() } ?: "",
                    receipt = "",
                    data = "",
                    title = "Pembayaran Merchant",
                    recipient = clientName.value ?: "",
                    sourceOfFund = sourceOfFund
                )
                // The four label/value pairs reuse the fields just built, and a missing date shows
                // as empty.
                _goToSuccess.postValue(
                    TrxSucessViewModelData(
                        trxSuccessData = transactionSuccessData,
                        data = listOf(
                            R.string.ptpay_trx_type to transactionSuccessData.title,
                            R.string.pt_tujuan to transactionSuccessData.recipient,
                            R.string.ptpay_date to transactionSuccessData.date.orEmpty(),
                            R.string.ptpay_source_of_fund to transactionSuccessData.sourceOfFund
                        )
                    )
                )
            }
        }
    }

    private fun startTimer(expiredIn: Long) {
        // Cancels any earlier countdown so that a repeated inquiry leaves only one timer firing.
        timer?.cancel()
        timer = object : CountDownTimer(expiredIn, 1000) {
            override fun onFinish() {
                _onOtpExpired.call()
            }

            override fun onTick(millisUntilFinished: Long) {
                // The value is truncated to whole seconds; for example 89 500 ms left passes 89 to
                // the formatter.
                _expiredIn.value = (millisUntilFinished / 1000).toInt().secondToMinuteSecondString()
            }

        }.start()
    }

    private fun inquiry() {
        launch {
            _initLoading.postValue(true)
            // `initLoading` covers only this request, and the timer starts after the response is
            // posted.
            val response = transactionRepository.inquiryOTP(inquiryId)
            _initLoading.postValue(false)
            response.handle(
                onError = {
                    _onOtpCanceled.postValue(it.errorResponse.error)
                },
                onSuccess = {
                    _otpInquiryResponse.postValue(it)
                    // expiredIn arrives in seconds; the timer counts in milliseconds
                    startTimer((it.expiredIn ?: 0).toLong() * 1000)
                }
            )
        }
    }

    /**
     * Fires `onOtpCanceled` with no message whether the cancel request succeeds or fails, and it
     * shares `initLoading` with the inquiry.
     */
    fun cancelPayment() {
        launch {
            _initLoading.postValue(true)
            val response = transactionRepository.cancelOtp(inquiryId)
            _initLoading.postValue(false)
            response.handle(
                onError = {
                    _onOtpCanceled.call()
                },
                onSuccess = {
                    _onOtpCanceled.call()
                }
            )
        }
    }

    /**
     * Stops the countdown so that no further tick or expiry event fires after the ViewModel is
     * cleared.
     */
    override fun onCleared() {
        timer?.cancel()
        timer = null
        super.onCleared()
    }
}
