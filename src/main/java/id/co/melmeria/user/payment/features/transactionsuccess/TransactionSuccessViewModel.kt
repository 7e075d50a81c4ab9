/*
 * Backs the transaction success screen by turning each button tap into an event the view observes
 * through read-only LiveData, while logging analytics for print, save and share taps. Two
 * visibility flags are fixed once in init from the constructor's showMyBooking flag and the
 * receipt in trxSuccessData. Navigation taps only emit events, with no analytics. Copy taps carry
 * a title and text pair for the view to place on the clipboard.
 */
package id.co.melmeria.user.payment.features.transactionsuccess

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.commons.data.repository.AnalyticsRepository
import id.co.melmeria.user.commons.data.repository.GenericEvent
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.model.SalinData
import id.co.melmeria.user.model.TrxSuccessData
import id.co.melmeria.util.SingleLiveEvent

class TransactionSuccessViewModel(
    userRepository: UserRepository,
    analyticsRepository: AnalyticsRepository?,
    val trxSuccessData: TrxSuccessData,
    val salinData: List<SalinData>,
    showMyBooking: Boolean
) : BaseViewModel(userRepository, analyticsRepository) {

    private val _printEvent = SingleLiveEvent<Unit>()
    val printEvent: LiveData<Unit> = _printEvent

    private val _saveEvent = SingleLiveEvent<Unit>()
    val saveEvent: LiveData<Unit> = _saveEvent

    private val _whatsAppEvent = SingleLiveEvent<Unit>()
    val whatsAppEvent: LiveData<Unit> = _whatsAppEvent

    private val _shareEvent = SingleLiveEvent<Unit>()
    val shareEvent: LiveData<Unit> = _shareEvent

    private val _navigateToHome = SingleLiveEvent<Unit>()
    val navigateToHome: LiveData<Unit> = _navigateToHome

    private val _navigateToMyBooking = SingleLiveEvent<Unit>()
    val navigateToMyBooking: LiveData<Unit> = _navigateToMyBooking

    private val _copyToClipboard = SingleLiveEvent<Pair<String, String>>()
    val copyToClipboard: LiveData<Pair<String, String>> = _copyToClipboard

    /**
     * Starts false, but init overwrites it with showMyBooking before any observer can read it.
     */
    private val _myBookingVisibility = MutableLiveData<Boolean>().apply { value = false }
    val myBookingVisibility: LiveData<Boolean> = _myBookingVisibility

    /**
     * Starts true, but init replaces it, so the share receipt option is hidden only when the
     * receipt is an empty string.
     */
    private var _showShareReceiptVisibility = MutableLiveData<Boolean>().apply { value = true }
    val showShareReceiptVisibility: LiveData<Boolean> = _showShareReceiptVisibility

    init {
        _myBookingVisibility.value = showMyBooking
        _showShareReceiptVisibility.value = trxSuccessData.receipt != ""
    }

    fun onPrintClicked() {
        _printEvent.call()
        logEvent("print", GenericEvent("print"))
    }

    fun onSaveClicked() {
        _saveEvent.call()
        logEvent("save", GenericEvent("save"))
    }

    fun onWhatsAppClicked() {
        _whatsAppEvent.call()
        // Logged under the same "share" name as onShareClicked, with an extra via=WhatsApp pair to
        // tell the two channels apart.
        logEvent("share", GenericEvent("share"), "via" to "WhatsApp")
    }

    fun onShareClicked() {
        _shareEvent.call()
        logEvent("share", GenericEvent("share"))
    }

    /**
     * Done and My Booking taps only emit navigation events and log nothing.
     */
    fun onDoneClicked() {
        _navigateToHome.call()
    }

    fun onMyBookingClicked() {
        _navigateToMyBooking.call()
    }

    /**
     * Uses a value assignment rather than call(), so the pair reaches observers with the title
     * first and the text second; LiveData's setValue must run on the main thread.
     */
    fun onCopyToClipboardClicked(title: String, text: String) {
        _copyToClipboard.value = title to text
    }
}
