package id.co.melmeria.user.auth.features.pin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import id.co.melmeria.user.auth.R
import id.co.melmeria.user.auth.api.AuthRepository
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.model.User
import id.co.melmeria.util.ErrorWrapper
import id.co.melmeria.util.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A new PIN, typed twice. [pinMode] picks the request: the first PIN of the account (which logs
 * the user in), the PIN after a reset, or a changed PIN.
 */
class PinCreationViewModel(
    private val authRepository: AuthRepository,
    userRepository: UserRepository,
    private val pinMode: PinMode
) : BaseViewModel(userRepository) {

    private var firstPin: String? = null

    /** false while the new PIN is typed, true while it is typed again. */
    private val _isConfirming = MutableLiveData(false)
    val isConfirming: LiveData<Boolean> = _isConfirming

    /** The PIN field is emptied for the next entry. */
    private val _clearPin = SingleLiveEvent<Unit>()
    val clearPin: LiveData<Unit> = _clearPin

    private val _pinCreated = SingleLiveEvent<User>()
    val pinCreated: LiveData<User> = _pinCreated

    fun onPinEntered(pin: String) {
        if (pin.length != PIN_LENGTH || _isLoading.value == true) return
        val first = firstPin
        when {
            first == null -> {
                firstPin = pin
                _isConfirming.value = true
                _clearPin.value = Unit
            }
            first != pin -> {
                restart()
                _showErrorDialog.value = ErrorWrapper(R.string.authui_pin_not_match)
            }
            else -> submit(pin)
        }
    }

    private fun restart() {
        firstPin = null
        _isConfirming.value = false
        _clearPin.value = Unit
    }

    private fun submit(pin: String) {
        _isLoading.value = true
        launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) {
                when (pinMode) {
                    PinMode.CREATE -> userRepository.createPin(userRepository.getUserData().mobile, pin)
                    PinMode.RESET -> authRepository.createNewPinReset(pin)
                    PinMode.CHANGE -> authRepository.createNewPinChange(pin)
                }
            }
            _isLoading.value = false
            handle(result, {
                restart()
                onResultError(it)
            }) { user ->
                // The first PIN logs the user in: the session starts fresh.
                if (pinMode == PinMode.CREATE) authRepository.setSessionExpired(false)
                _pinCreated.value = user
            }
        }
    }

    companion object {
        const val PIN_LENGTH = 6
    }
}
