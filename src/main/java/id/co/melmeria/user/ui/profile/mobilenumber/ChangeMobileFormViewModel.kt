/*
 * Backs a form that checks a user's phone number or letter-prefixed ID, a date of birth and an
 * identity number, then submits them through AuthRepository. Each setter updates its own field and
 * then recomputes nextButtonEnabled from the shared state, where an _inputUsernameError value of 0
 * means the username is valid. The Next button can only become enabled after setPhoneOrId has set
 * that value to 0, a date is set and identityNo has 16 characters. onNextClicked runs the request
 * on the IO dispatcher, returns to Main and emits either an error dialog, a confirm-registration
 * error or the PIN-form event.
 */
package id.co.melmeria.user.ui.profile.mobilenumber

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil

import id.co.melmeria.user.R
import id.co.melmeria.user.api.AuthRepository
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.utils.sanitizeMobileNumber
import id.co.melmeria.util.ErrorWrapper
import id.co.melmeria.util.SingleLiveEvent
import id.co.melmeria.util.ext.dobFormat
import id.co.melmeria.util.ext.indonesianLocale

import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChangeMobileFormViewModel(
    val authRepository: AuthRepository,
    val isB2B: Boolean
) :
    BaseViewModel(authRepository) {

    companion object {
        /**
         * Status value from the submit error response that sends the user to the
         * confirm-registration error instead of the generic dialog.
         */
        private const val CODE_PHONE_NOT_FOUND = "25"
    }

    private var _isIDMelmeria: Boolean = false

    var dob: Date? = null
    var username: String = ""
    var identityNo: String = ""
        set(value) {
            // The new value is passed in because the backing field is not yet assigned at this
            // point, so reading identityNo here would see the old value.
            _nextButtonEnabled.value = isShouldEnableButton(identityNumb = value)
            field = value
        }

    private val _nextButtonEnabled = MutableLiveData<Boolean>()
    val nextButtonEnabled: LiveData<Boolean> = _nextButtonEnabled

    private val _showProgressView = MutableLiveData<Boolean>()
    val showProgressView: LiveData<Boolean> = _showProgressView

    internal val _callPinFormChangeMobile = SingleLiveEvent<Unit>()
    val callPinFormChangeMobile: LiveData<Unit> =
        _callPinFormChangeMobile

    private val _inputUsernameError = MutableLiveData<Int>()
    val inputUsernameError: LiveData<Int> = _inputUsernameError

    internal val _showErrorConfirmRegist = SingleLiveEvent<ErrorWrapper>()
    val showErrorConfirmRegist: LiveData<ErrorWrapper> = _showErrorConfirmRegist

    private val _dateDialog = SingleLiveEvent<Calendar>()
    val dateDialog: LiveData<Calendar> = _dateDialog


    init {
        _nextButtonEnabled.value = false
        _showProgressView.value = false
    }


    fun onNextClicked() {
        // The local copy allows a smart cast to non-null, since the mutable property could change
        // while the coroutine runs.
        val dob = dob
        if (dob == null) {
            _showErrorDialog.postValue(ErrorWrapper(R.string.err_invalid_age))
            return
        }

        // Showing progress also disables the button, so the request cannot be sent twice while one
        // is in flight.
        showProgressView(true)
        launch(Dispatchers.IO) {

            val username_ = sanitizeMobileNumber(username)
            val birthdate = dobFormat.format(dob)

            val result =
                authRepository.changeMobileFormSubmit(username_, birthdate, identityNo)
            withContext(Dispatchers.Main) {
                showProgressView(false)
                handle(result, {
                    // Only an error status equal to CODE_PHONE_NOT_FOUND uses the
                    // confirm-registration event; every other error shows the generic dialog.
                    if (it.errorResponse.status == CODE_PHONE_NOT_FOUND) {
                        _showErrorConfirmRegist.postValue(
                            ErrorWrapper(it.errorResponse.error ?: "")
                        )
                    } else {
                        _showErrorDialog.postValue(ErrorWrapper(it.errorResponse.error ?: ""))
                    }
                }, {
                    _callPinFormChangeMobile.call()
                })
            }
        }

    }


    internal fun showProgressView(show: Boolean) {
        _showProgressView.value = show
        _nextButtonEnabled.value = !show
    }

    fun setPhoneOrId(phoneOrId: String) {
        val phone = phoneOrId.toUpperCase(indonesianLocale)
        // Input whose first character is a letter after uppercasing is treated as an ID; anything
        // else, including empty input, is checked as a phone number.
        if (phone.isNotEmpty() && phone[0] in 'A'..'Z') {
            _isIDMelmeria = true
            username = phone
            return validateID()
        }
        _isIDMelmeria = false
        // For example, "0812345678" becomes "+62812345678", which is then checked by
        // isValidPhoneNumber. The length checks below still use the raw input.
        username = completePhone(phoneOrId)
        _inputUsernameError.value =
            when {
                phoneOrId.length > 13 -> {
                    R.string.err_noponmax
                }
                phoneOrId.length < 9 -> {
                    R.string.err_noponmin
                }
                // The prefix must be +628, 628, 08 or 8, followed only by digits or dashes.
                // Earlier branches already reject inputs longer than 13 characters or shorter than
                // 9.
                phoneOrId.matches("^(\\+628|628|08|8)[0-9-]*$".toRegex())
                        && isValidPhoneNumber(username) ->
                    0
                else -> {

                    R.string.err_noponsal
                }
            }

        _nextButtonEnabled.value = isShouldEnableButton()
    }


    private fun isShouldEnableButton(identityNumb:String? = null): Boolean {
        // This is true only when the username was judged valid (error 0), a date of birth is set
        // and the identity number is exactly 16 characters long.
        return _inputUsernameError.value != null
                && _inputUsernameError.value == 0
                && dob != null
                && (identityNumb ?: identityNo).length == 16
    }

    /**
     * Memeriksa apakah nomor ponsel memiliki format yang mungkin valid.
     */
    private fun isValidPhoneNumber(phone: String): Boolean {
        val phoneUtil = PhoneNumberUtil.getInstance()
        return try {
            phoneUtil.isPossibleNumber(phone, "ID")
        } catch (e: NumberParseException) {
            e.printStackTrace()
            false
        }
    }


    private fun validateID() {
        when {
            username.length == 1 -> {
                _inputUsernameError.value = R.string.err_idpaytrenlength
                _nextButtonEnabled.value = false
            }
            // The username is uppercase here, so the second character must be A to Z. For example,
            // "A1" fails this check and "AB1234567" passes every check with length 9.
            username[1] !in 'A'..'Z' -> {
                _inputUsernameError.value = R.string.err_idpaytrensal
                _nextButtonEnabled.value = false
            }
            username.matches("^[A-Za-z]{2}[0-9]*$".toRegex()).not() -> {
                _inputUsernameError.value = R.string.err_idpaytrensal
            }
            username.length != 9 -> {
                _inputUsernameError.value = R.string.err_idpaytrenlength
            }
            else -> {
                _inputUsernameError.value = 0
            }
        }
        // In the branches that only set an error, this call still disables the button, because the
        // error is no longer 0.
        _nextButtonEnabled.value = isShouldEnableButton()
    }


    private fun completePhone(phone: String): String {
        return when {
            phone.startsWith("0") -> {
                // Only the first occurrence is replaced, so "0800" becomes "+62800".
                phone.replaceFirst("0", "+62")
            }
            phone.startsWith("62") -> {
                phone.replaceFirst("62", "+62")
            }
            else -> phone
        }
    }


    fun onDateClicked() {
        val instance: Calendar
        if (dob == null) {
            instance = Calendar.getInstance()
            // With no date chosen yet, the picker opens at the year 2000, keeping the current
            // month and day.
            instance.set(Calendar.YEAR, 2000)
        } else {
            instance = Calendar.getInstance()
            instance.time = dob!!
        }

        _dateDialog.value = instance
    }

    fun setDate(date: Date) {
        dob = date
        // Compared against a 12-year minimum age; the result is not used
        val minimumDate = Calendar.getInstance()
        minimumDate.add(Calendar.YEAR, -12)

        val dob = Calendar.getInstance()
        dob.time = date
        dob.compareTo(minimumDate)
        _nextButtonEnabled.value = isShouldEnableButton()
    }
}
