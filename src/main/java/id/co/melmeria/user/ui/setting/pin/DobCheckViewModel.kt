/*
 * Backs the date-of-birth step of a PIN reset. It keeps the picked date and validates it with
 * AuthRepository. It also exposes LiveData for the Next button, field errors, a blocked-account
 * dialog and the date picker's start date. The screen calls onDateClicked to open the picker,
 * setDob with the chosen date, then onResetClicked. onResetClicked formats the stored date and
 * reports success through isValidDob.
 */
package id.co.melmeria.user.ui.setting.pin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import id.co.melmeria.user.api.AuthRepository
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.util.ErrorWrapper
import id.co.melmeria.util.SingleLiveEvent
import id.co.melmeria.util.ext.dobFormat
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DobCheckViewModel(private val authRepository: AuthRepository, val isB2B: Boolean) : BaseViewModel(authRepository) {

    /**
     * Only setDob assigns this, and it stays null until a date is picked; onDateClicked checks it
     * to choose the picker's start date.
     */
    private var _dateOfBirth: Date? = null

    private val _isEnableNext = MutableLiveData<Boolean>()
    val isEnableNext: LiveData<Boolean> = _isEnableNext

    private val _isValidDob = MutableLiveData<Boolean>()
    val isValidDob: LiveData<Boolean> = _isValidDob

    private val _errorField = MutableLiveData<ErrorWrapper>()
    val errorField: LiveData<ErrorWrapper> = _errorField

    private val _blockedDialog = SingleLiveEvent<ErrorWrapper>()
    val blockedDialog: LiveData<ErrorWrapper> = _blockedDialog

    private val _dateDialog = SingleLiveEvent<Calendar>()
    val dateDialog: LiveData<Calendar> = _dateDialog

    /**
     * Next starts disabled, and the field starts with a no-argument ErrorWrapper.
     */
    init {
        _isEnableNext.value = false
        _errorField.value = ErrorWrapper()
    }

    fun onResetClicked() {
        _isLoading.value = true
        launch(Dispatchers.Main) {
            // The date is formatted with dobFormat and sent to the repository off the main thread.
            // The loading flag, set true on the main thread, is cleared once the call returns,
            // whatever the result.
            val result = withContext(Dispatchers.IO) {
                val dob = dobFormat.format(_dateOfBirth)
                authRepository.validateDob(dob)
            }

            _isLoading.postValue(false)

            // The first lambda handles an error response, and the second handles a success.
            handle(result, {
                // "35"/"81" are shown on the field, "36" means the account is blocked
                when (it.errorResponse.status) {
                    "35", "81" -> {
                        _errorField.postValue(ErrorWrapper(it.errorResponse.error ?: ""))
                    }
                    "36" -> {
                        _blockedDialog.postValue(ErrorWrapper(it.errorResponse.error ?: ""))
                    }
                    else -> {
                        onResultError(it)
                    }
                }
            }, {
                _isValidDob.postValue(true)
            })
        }
    }

    fun onDateClicked() {
        // With no date picked yet, the picker opens on today's month and day in the year 2000, so
        // 15 March opens as 15 March 2000.
        val dateCal = if (_dateOfBirth == null) Calendar.getInstance().apply {
            set(Calendar.YEAR, 2000)
        } else Calendar.getInstance().apply {
            time = _dateOfBirth
        }
        _dateDialog.value = dateCal
    }

    fun setDob(date: Date) {
        _dateOfBirth = date
        val cal = Calendar.getInstance().apply {
            add(Calendar.YEAR, -12)
        }
        val dobCal = Calendar.getInstance().apply {
            time = date
        }
        val count = dobCal.compareTo(cal)
        // Next is enabled for any date passed in.
        _isEnableNext.value = true
    }
}
