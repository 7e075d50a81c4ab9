/*
 * Lets the user enter a new mobile number and submits it with a PIN through the auth repository.
 * Each write to newPhoneNumber reparses it as an Indonesian number, enables Next when the input is
 * not blank, and clears the error. onNextClicked builds a zero-prefixed national number, checks
 * its length, sends it with the stored pin on the IO dispatcher, and then emits an event to open
 * the OTP screen. setPin must be called first.
 */
package id.co.melmeria.user.ui.profile.mobilenumber

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber

import id.co.melmeria.user.R
import id.co.melmeria.user.api.AuthRepository
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.util.ErrorWrapper
import id.co.melmeria.util.SingleLiveEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChangeMobileViewModel(
    private val authRepository: AuthRepository,
    val isB2B: Boolean
) : BaseViewModel(authRepository) {

    private val _nextButtonEnabled = MutableLiveData(false)
    private val _errorNewPhoneNumber = MutableLiveData<ErrorWrapper>()
    private val _openOtpScreenEvent = SingleLiveEvent<Pair<String, String>>()
    private val _inputNumberEnabled = MutableLiveData(true)
    private val _callPinFormChangeMobile = SingleLiveEvent<Unit>()


    val phoneNumber = authRepository.getUserLiveData().map { it?.mobile ?: "" }
    val nextButtonEnabled: LiveData<Boolean> = _nextButtonEnabled
    val errorNewPhoneNumber: LiveData<ErrorWrapper> = _errorNewPhoneNumber
    val openOtpScreenEvent: LiveData<Pair<String, String>> = _openOtpScreenEvent
    val inputNumberEnabled: LiveData<Boolean> = _inputNumberEnabled

    val callPinFormChangeMobile: LiveData<Unit> = _callPinFormChangeMobile

    /**
     * This object is overwritten in place on every parse and cleared when a parse fails, so it
     * holds the latest input.
     */
    private var rawPhoneNumber = Phonenumber.PhoneNumber()
    private val phoneNumberUtil = PhoneNumberUtil.getInstance()
    var newPhoneNumber: String = ""
        set(value) {
            try {
                phoneNumberUtil.parseAndKeepRawInput(value, "ID", rawPhoneNumber)
            } catch (e: NumberParseException) {
                // unparseable input clears the parsed number; the length check in onNextClicked reports it
                rawPhoneNumber.clear()
            }
            _nextButtonEnabled.value = value.isNotBlank()
            _errorNewPhoneNumber.value = null
            field = value
        }

    var idUser : String = ""
    var dob : String = ""
    var identityNo : String = ""

    private var pin : String = ""

    fun setPin(pin: String) {
        this.pin = pin
    }

    fun onNextClicked(){
        // Both controls are disabled before validation. The short-number branch re-enables only
        // the input, while the request path re-enables both once the call returns.
        _nextButtonEnabled.value = false
        _inputNumberEnabled.value = false
        // For example, "0812-3456-789" parses to 8123456789 and gives "08123456789", 11
        // characters, which passes. After clear(), nationalNumber is 0, which gives "00" and fails
        // the length check.
        val finalPhoneNumber = "0${rawPhoneNumber.nationalNumber}"
        if(finalPhoneNumber.length < PHONE_NUMBER_MIN_LENGTH){
            _errorNewPhoneNumber.value = ErrorWrapper(R.string.msg_error_length_phone_number)
            _inputNumberEnabled.value = true
        }else{
            _errorNewPhoneNumber.value = null

            launch(Dispatchers.IO){
                val result = authRepository.changeMobile(finalPhoneNumber, pin)
                // LiveData.value may only be set on the main thread, so the result is handled
                // after switching back.
                withContext(Dispatchers.Main){
                    _nextButtonEnabled.value = true
                    _inputNumberEnabled.value = true
                    handle(result){
                        _openOtpScreenEvent.value = Pair(pin, finalPhoneNumber)
                    }
                }
            }
        }
    }
}

private const val PHONE_NUMBER_MIN_LENGTH = 9
