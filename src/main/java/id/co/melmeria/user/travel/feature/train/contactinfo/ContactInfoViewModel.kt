/*
 * Holds a train booking's contact person while it is edited, checks each field as it is set, and
 * exposes field errors and a button-enabled flag as LiveData. Each setter updates the working
 * Passenger only when its input passes, then recomputes isValid for the button. save writes that
 * object back to the repository and publishes it through returnValue.
 */
package id.co.melmeria.user.travel.feature.train.contactinfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.travel.R
import id.co.melmeria.user.travel.commons.data.model.Passenger
import id.co.melmeria.user.travel.commons.data.repository.TrainRepository
import id.co.melmeria.user.travel.commons.util.Helper
import id.co.melmeria.user.travel.commons.util.isValidEmailAddress
import id.co.melmeria.util.ErrorWrapper

class ContactInfoViewModel(private val trainRepository: TrainRepository,
                           userRepository: UserRepository) : BaseViewModel(userRepository) {

    /**
     * Starts from the repository's contact person, or an empty Passenger. Setters change this
     * object in place, and the repository gets it back only when save assigns it.
     */
    private var _mContactPerson: Passenger = trainRepository.contactPerson?.copy() ?: Passenger()
    val contactPerson get() = _mContactPerson

    private val _nameError = MutableLiveData<ErrorWrapper>()
    val nameError: LiveData<ErrorWrapper> = _nameError

    private val _phoneError = MutableLiveData<ErrorWrapper>()
    val phoneError: LiveData<ErrorWrapper> = _phoneError

    private val _emailError = MutableLiveData<ErrorWrapper>()
    val emailError: LiveData<ErrorWrapper> = _emailError

    private val _isButtonEnable = MutableLiveData<Boolean>()
    val isButtonEnable: LiveData<Boolean> = _isButtonEnable

    private val _returnValue = MutableLiveData<Passenger>()
    val returnValue: LiveData<Passenger> = _returnValue

    init {
        // No setter has run yet, so every error is null. The flag then depends only on the stored
        // name, phone number and email.
        _isButtonEnable.value = isValid()
    }

    fun setName(name: String) {
        if (name.isEmpty()) {
            _nameError.value = ErrorWrapper(R.string.ticket_validate_fullname)

        } else if (name.length !in 2..25) {
            _nameError.value = ErrorWrapper(R.string.ticket_validate_fullname)

        } else if (!(name matches Regex("[a-zA-Z ]*"))) {
            _nameError.value = ErrorWrapper(R.string.ticket_name_not_valid)

        } else {
            _nameError.value = null
            _mContactPerson.firstName = Helper.getFirstName(name)
            _mContactPerson.lastName = Helper.getLastName(name)
        }

        _isButtonEnable.postValue(isValid())
    }

    fun setPhone(phone: String) {
        if (phone.isEmpty()) {
            _phoneError.value = ErrorWrapper(R.string.kai_mobile_phone_number_need_to_fill)
        } else {
            _phoneError.value = null
            _mContactPerson.phoneNumber = phone
        }
        _isButtonEnable.postValue(isValid())
    }

    fun setEmail(email: String) {
        if (isValidEmailAddress(email)) {
            _emailError.value = null
            _mContactPerson.email = email
        } else {
            _emailError.value = ErrorWrapper(R.string.ticket_email_not_valid)
        }
        _isButtonEnable.postValue(isValid())
    }

    fun isValid(): Boolean {
        // After failed input the older value stays in the contact, but its error is non-null, so
        // the result is still false.
        return !_mContactPerson.firstName.isNullOrEmpty() && _nameError.value == null &&
                !_mContactPerson.phoneNumber.isNullOrEmpty() && _phoneError.value == null &&
                !_mContactPerson.email.isNullOrEmpty() && _emailError.value == null
    }

    fun save() {
        trainRepository.contactPerson = _mContactPerson
        _returnValue.postValue(_mContactPerson)
    }


}
