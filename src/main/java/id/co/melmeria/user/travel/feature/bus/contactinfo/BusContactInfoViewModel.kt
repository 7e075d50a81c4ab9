/*
 * Checks the name, phone and email typed as a bus booking's contact person and keeps them on a
 * working copy of the repository's contact person. Each setter either records an error in its
 * LiveData or writes the value onto the copy, then posts the result of isValid to enable or
 * disable the button. isValid reads both the stored fields and the current errors. save writes the
 * copy back to the repository and emits it through returnValue.
 */
package id.co.melmeria.user.travel.feature.bus.contactinfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.travel.commons.data.model.BusPassenger
import id.co.melmeria.user.travel.commons.data.repository.BusRepository
import id.co.melmeria.user.travel.commons.util.isValidEmailAddress
import id.co.melmeria.user.travel.R
import id.co.melmeria.util.ErrorWrapper

class BusContactInfoViewModel(private val busRepository: BusRepository, userRepository: UserRepository): BaseViewModel(userRepository) {

    /**
     * Starts from the repository's contact person, or from an empty BusPassenger when there is
     * none. Edits go to this copy and reach the repository only when save assigns it.
     */
    private val _mContactPerson = (busRepository.contactPerson?: BusPassenger()).copy()
    val contactPerson: BusPassenger get() = _mContactPerson
    private val _nameError = MutableLiveData<ErrorWrapper>()
    val nameError: LiveData<ErrorWrapper> = _nameError
    private val _phoneError = MutableLiveData<ErrorWrapper>()
    val phoneError: LiveData<ErrorWrapper> = _phoneError
    private val _emailError = MutableLiveData<ErrorWrapper>()
    val emailError: LiveData<ErrorWrapper> = _emailError
    private val _isButtonEnable = MutableLiveData<Boolean>()
    val isButtonEnable: LiveData<Boolean> = _isButtonEnable
    private val _returnValue = MutableLiveData<BusPassenger>()
    val returnValue: LiveData<BusPassenger> = _returnValue

    fun setName(name: String){
        when{
            name.isEmpty() -> _nameError.value = ErrorWrapper(R.string.ticket_validate_fullname)
            // Names must be 2 to 25 characters long, so "A" fails here. Empty and out-of-range
            // names share one message.
            name.length !in 2..25 -> _nameError.value = ErrorWrapper(R.string.ticket_validate_fullname)
            // A name fails here when it has characters other than letters and spaces.
            !name.matches(Regex("[a-zA-Z ]*")) -> _nameError.value = ErrorWrapper(R.string.ticket_name_not_valid)
            else -> {
                _nameError.value = null
                _mContactPerson.name = name
            }
        }
        // Computed after the error LiveData is set synchronously, so the button state reflects
        // this input.
        _isButtonEnable.postValue(isValid())
    }

    fun setPhone(phone: String){
        when{
            phone.isEmpty() -> _phoneError.value = ErrorWrapper(R.string.bus_mobile_phone_number_need_to_fill)
            else -> {
                _phoneError.value = null
                _mContactPerson.mobile = phone
            }
        }
        _isButtonEnable.postValue(isValid())
    }

    fun setEmail(email: String){
        when{
            email.isValidEmailAddress() -> {
                _emailError.value = null
                _mContactPerson.email = email
            }
            else -> _emailError.value = ErrorWrapper(R.string.ticket_email_not_valid)
        }
        _isButtonEnable.postValue(isValid())
    }

    /**
     * A field passes only if a value was stored and its error is null. A bad later input keeps the
     * old value but sets the error. For example, setName("Budi") then setName("B") leaves name
     * "Budi" while isValid returns false.
     */
    fun isValid(): Boolean{
        val firstCheck = !_mContactPerson.name.isNullOrEmpty() && _nameError.value == null
        val secondCheck = !_mContactPerson.mobile.isNullOrEmpty() && _phoneError.value == null
        val thirdCheck = !_mContactPerson.email.isNullOrEmpty() && _emailError.value == null
        return firstCheck && secondCheck && thirdCheck
    }

    fun save(){
        // Writes the copy back without rechecking isValid, so callers rely on the button being
        // enabled.
        busRepository.contactPerson = _mContactPerson
        _returnValue.postValue(_mContactPerson)
    }
}
