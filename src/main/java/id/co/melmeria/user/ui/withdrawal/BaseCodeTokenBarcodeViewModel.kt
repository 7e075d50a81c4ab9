/*
 * Holds the state of a screen that shows a one-time code as text and as a barcode, with a renew
 * button that is locked for a cooldown after each new code. setNewCode updates the token and
 * barcode text, dims and disables renew, and starts a Timer whose background ticks post the
 * countdown text until renew is enabled again. UI actions such as renew, copy and expand go out as
 * single events for the screen to handle. Subclasses decide only how the barcode content is built
 * from the user and the code.
 */
package id.co.melmeria.user.ui.withdrawal

import android.content.pm.ActivityInfo
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.model.User
import id.co.melmeria.util.SingleLiveEvent
import id.co.melmeria.util.ext.secondToMinuteSecondString
import java.util.Timer
import java.util.TimerTask

abstract class BaseCodeTokenBarcodeViewModel(userRepository: UserRepository, val isB2B: Boolean) : BaseViewModel(userRepository) {

    companion object {
        /**
         * Initial token and barcode input before any real code is set; the activity also falls
         * back to it when no code comes back.
         */
        const val DEFAULT_CODE = "      "
    }

    var selectedTabPosition = 0

    private var timer: Timer? = null

    // Seconds before a new code may be requested
    private var timeCountDown = 25

    private var currentOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

    private val _barcodeText = MutableLiveData<String>().apply {
        value = formatBarcode(userRepository.getUserData(), DEFAULT_CODE)
    }

    val barcodeText: LiveData<String> = _barcodeText

    private val _codeToken = MutableLiveData<String>().apply {
        value = DEFAULT_CODE
    }

    val codeToken: LiveData<String> = _codeToken

    private val _renewCodeAlpha = MutableLiveData<Float>().apply {
        value = 1F
    }

    val renewCodeAlpha: LiveData<Float> = _renewCodeAlpha

    private val _renewCodeEnabled = MutableLiveData<Boolean>().apply {
        value = true
    }

    val renewCodeEnabled: LiveData<Boolean> = _renewCodeEnabled

    private val _renewCodeTimerText = MutableLiveData<String>().apply {
        value = ""
    }

    val renewCodeTimerText: LiveData<String> = _renewCodeTimerText

    private val _changeOrientationEvent = SingleLiveEvent<Int>()
    val changeOrientationEvent: LiveData<Int> = _changeOrientationEvent

    private val _requestNew = SingleLiveEvent<Unit>()
    val requestNew: LiveData<Unit> = _requestNew

    private val _copyCode = SingleLiveEvent<String>()
    val copyCode: LiveData<String> = _copyCode

    override fun onCleared() {
        // Stops the countdown so no ticks post after the view model is cleared.
        timer?.cancel()
        super.onCleared()
    }

    fun setNewCode(code: String) {
        // Passing the current code again does nothing, so the cooldown is not restarted.
        if (_codeToken.value != code) {
            _codeToken.value = code
            _barcodeText.value = formatBarcode(userRepository.getUserData(), code)

            _renewCodeAlpha.value = 0.5F
            _renewCodeEnabled.value = false

            timeCountDown = 25
            _renewCodeTimerText.value = "(${timeCountDown.secondToMinuteSecondString()})"

            // Cancels any earlier countdown so it stops ticking the shared counter.
            timer?.cancel()
            timer = Timer("count_down").apply {
                schedule(object : TimerTask() {
                    override fun run() {
                        // Runs on the timer's thread, hence postValue. Starting from 25, the first
                        // tick after one second shows 24, and the 25th tick reaches 0, clears the
                        // text and enables renew again.
                        if (--timeCountDown <= 0) {
                            _renewCodeTimerText.postValue("")
                            _renewCodeAlpha.postValue(1F)
                            _renewCodeEnabled.postValue(true)
                            timer?.cancel()
                            timer = null
                        } else {
                            _renewCodeTimerText.postValue("(${timeCountDown.secondToMinuteSecondString()})")
                        }
                    }
                }, 1000, 1000)
            }
        }
    }

    fun onRenewCode() {
        _requestNew.call()
    }

    fun onCopyPaymentCodeClicked() {
        _copyCode.value = _codeToken.value
    }

    fun onExpandBarcode() {
        // Switches between portrait and landscape on each call; the activity also calls this on
        // back while in landscape.
        currentOrientation = if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        _changeOrientationEvent.value = currentOrientation
    }

    abstract fun formatBarcode(user: User, code: String): String
}
