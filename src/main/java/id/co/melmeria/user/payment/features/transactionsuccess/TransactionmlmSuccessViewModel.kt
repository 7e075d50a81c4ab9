/*
 * Backs a variant of the transaction success screen without the My Booking and receipt visibility
 * flags. Taps on print, save, WhatsApp and share emit LiveData events for the view and log
 * analytics, while Done only emits a navigation event. The user's full name is read once from
 * UserRepository when the ViewModel is built and is exposed through a getter.
 */
package id.co.melmeria.user.payment.features.transactionsuccess

import androidx.lifecycle.LiveData

import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.commons.data.repository.AnalyticsRepository
import id.co.melmeria.user.commons.data.repository.GenericEvent
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.model.TrxSuccessData
import id.co.melmeria.util.SingleLiveEvent

class TransactionmlmSuccessViewModel(
        userRepository: UserRepository,
        analyticsRepository: AnalyticsRepository?,
        val trxSuccessData: TrxSuccessData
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

    private val _copyToClipboard = SingleLiveEvent<Pair<String, String>>()
    val copyToClipboard: LiveData<Pair<String, String>> = _copyToClipboard

    /**
     * Read in the initializer, so a name change in UserRepository after construction is not
     * reflected here.
     */
    private val fullname = userRepository.getUserData().fullName

    fun getFullname() = fullname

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
        // Same "share" event name as onShareClicked, distinguished only by the via=WhatsApp pair.
        logEvent("share", GenericEvent("share"), "via" to "WhatsApp")
    }

    fun onShareClicked() {
        _shareEvent.call()
        logEvent("share", GenericEvent("share"))
    }

    fun onDoneClicked() {
        _navigateToHome.call()
    }


}
