/*
 * Holds the state of one bus passenger form and checks it as the user edits it. The constructor
 * picks the passenger to edit based on `method` and reads the selected trip's required-field
 * lists, which decide the `*Visible` flags. Each setter writes to the shared `_mPassenger`,
 * updates that field's error LiveData and then posts `isValid()` to `isButtonEnable`. `isValid()`
 * reads those error values, so a setter must set its error before it posts the result. `save()`
 * may write the passenger to `BusRepository`, depending on `method`, and then emits it through
 * `returnValue`.
 */
package id.co.melmeria.user.travel.feature.bus.passenger

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.travel.R
import id.co.melmeria.user.travel.commons.data.model.BusPassenger
import id.co.melmeria.user.travel.commons.data.model.MandatoryIdType
import id.co.melmeria.user.travel.commons.data.model.Method
import id.co.melmeria.user.travel.commons.data.model.Passenger
import id.co.melmeria.user.travel.commons.data.repository.BusRepository
import id.co.melmeria.user.travel.commons.data.repository.TrainRepository
import id.co.melmeria.user.travel.commons.util.DateHelper
import id.co.melmeria.user.travel.commons.util.Helper
import id.co.melmeria.user.travel.commons.util.isValidEmailAddress
import id.co.melmeria.util.ErrorWrapper
import id.co.melmeria.util.SingleLiveEvent

import java.util.Date

class BusPassengerViewModel(
    val index: Int,
    passengerInfo: BusPassenger,
    val method: Method,
    private val busRepository: BusRepository,
    trainRepository: TrainRepository,
    userRepository: UserRepository
) : BaseViewModel(userRepository) {

    /**
     * Both lists are copied once at construction, so later repository changes don't reach this
     * form. For `EDIT`, `index` must be in range of `_mListPassenger`.
     */
    private val _mListPassenger = busRepository.getPassengers().toList()
    private val _mSuggestedPassenger = trainRepository.getPassengers().toList()
    /**
     * `EDIT` works on a copy, so the stored passenger only changes when `save()` calls
     * `editPassenger`. `EDIT_FILL` uses the given object itself, so the setters change it in
     * place. Any other method starts from an empty passenger.
     */
    private var _mPassenger : BusPassenger = if (method == Method.EDIT) _mListPassenger[index].copy()
    else if (method == Method.EDIT_FILL) passengerInfo
    else BusPassenger()

    /**
     * When no trip is selected both lists are empty, so the phone, email, gender and id checks in
     * `isValid()` all pass without input.
     */
    val mandatoryFieldsRequiredForBookingSet: List<String> =
        busRepository.selectedAvailableTrip?.mandatoryFieldsRequiredForBookingSet ?: listOf()
    val eitherOneMandatoryIdType: List<MandatoryIdType> =
        busRepository.selectedAvailableTrip?.eitherOneMandatoryIdType ?: listOf()

    private val _phoneError = MutableLiveData<ErrorWrapper?>()
    val phoneError: LiveData<ErrorWrapper?> = _phoneError

    private val _emailError = MutableLiveData<ErrorWrapper?>()
    val emailError: LiveData<ErrorWrapper?> = _emailError

    private val _nameError = MutableLiveData<ErrorWrapper?>()
    val nameError: LiveData<ErrorWrapper?> = _nameError

    private val _nikError = MutableLiveData<ErrorWrapper?>()
    val nikError: LiveData<ErrorWrapper?> = _nikError

    private val _onSelectTitle = SingleLiveEvent<Unit>()
    val onSelectTitle: LiveData<Unit> = _onSelectTitle

    private val _onSelectIdentityType = SingleLiveEvent<Unit>()
    val onSelectIdentityType: LiveData<Unit> = _onSelectIdentityType

    private val _passenger = MutableLiveData<BusPassenger>()
    val passenger : LiveData<BusPassenger> = _passenger

    private val _passengerAge = MutableLiveData<Int?>()
    val passengerAge : LiveData<Int?> = _passengerAge

    private  val _isButtonEnable = MutableLiveData<Boolean>()
    val isButtonEnable: LiveData<Boolean> = _isButtonEnable

    private  val _returnValue = MutableLiveData<BusPassenger>()
    val returnValue : LiveData<BusPassenger> = _returnValue

    /**
     * Holds the first two stored passengers until a name is typed.
     */
    private val _sugestedPassenger = MutableLiveData(_mSuggestedPassenger.take(2))
    val sugestedPassenger : LiveData<List<Passenger>> = _sugestedPassenger

    init {
        _passenger.postValue(_mPassenger)
    }

    val phoneVisible: Boolean
        get() = mandatoryFieldsRequiredForBookingSet.contains("PHONE")

    val emailVisible: Boolean
        get() = mandatoryFieldsRequiredForBookingSet.contains("EMAILID")

    val genderVisible: Boolean
        get() = mandatoryFieldsRequiredForBookingSet.contains("GENDER")

    val idTypeVisible: Boolean
        get() = eitherOneMandatoryIdType.isNotEmpty()

    /**
     * Age comes from the whole years between `birthDate` and now. An age of 2 or less is stored as
     * null, which makes `isAgeOk` false. Any title containing "Tn", in any case, gives "MALE";
     * every other title, including null, gives "FEMALE".
     */
    fun setPassenger(passenger: Passenger) {
        val age = Helper.getRangeYear(
            Date(),DateHelper.parseDate(passenger.birthDate.orEmpty(),"yyyy-MM-dd"))
        val gender = if (passenger.title?.contains("Tn", true) == true) "MALE" else "FEMALE"

        // This replaces the object, so for `EDIT_FILL` the original `passengerInfo` no longer
        // receives later edits. A missing identity type defaults to "KTP".
        _mPassenger = BusPassenger(age = if (age > 2) age else null,
                                  email = passenger.email,
                                  gender = gender,
                                  idNumber = passenger.identityNumber,
                                  idType = passenger.identityType ?: "KTP",
                                  mobile = passenger.phoneNumber,
                                  name = passenger.fullName,
                                  title = passenger.title,
                              nationality = passenger.nationality)

        // The error values are cleared first so that `isValid()` below judges only the copied
        // data.
        _nameError.value = null
        _phoneError.value = null
        _emailError.value = null
        _nikError.value = null
        _passenger.postValue( _mPassenger)
        _isButtonEnable.postValue(isValid())
    }

    fun setTitlePassenger(title: String) {
        _mPassenger.title = title
        _passenger.postValue(_mPassenger)
        _isButtonEnable.postValue(isValid())
    }

    /**
     * A null age is still passed to the repository, as 3, but it keeps `isAgeOk` false.
     */
    fun setPassengerAge(age: Int?) {
        _passengerAge.value = age
        _mPassenger.age = age
        busRepository.setPassengerAge(age ?: 3)
        _isButtonEnable.postValue(isValid())
    }

    /**
     * A name passes only if it has 2 to 25 characters, all letters or spaces: "Jo" is accepted,
     * while "J" and "Jo3" get errors. A rejected name is not stored, so `_mPassenger` keeps its
     * last good name, but the error blocks `isValid()`.
     */
    fun setName(name: String) {
        if (name.isEmpty()) {
            _nameError.value = ErrorWrapper(R.string.ticket_validate_fullname)
        } else if (name.length in 2..25) {
            val regex = Regex("[a-zA-Z ]*")
            if (!regex.matches(name)) {
                _nameError.value = ErrorWrapper(R.string.ticket_name_not_valid)
            } else {
                _nameError.value = null
                _mPassenger.name = name
            }
        } else {
            _nameError.value = ErrorWrapper(R.string.ticket_validate_fullname)
        }

        // This runs for every input, valid or not, and matches by case-insensitive substring on
        // trimmed names. An empty name matches everyone, giving the first two again.
        _sugestedPassenger.value =
            _mSuggestedPassenger.filter { it.fullName.trim().contains(name.trim(), true) }.take(2)
            .toList()

        _isButtonEnable.postValue(isValid())
    }

    fun setGender(gender: String) {
        _mPassenger.gender = gender
        _isButtonEnable.postValue(isValid())
    }

    /**
     * An empty email clears the error and is stored as empty. The form is then valid only if email
     * is not required.
     */
    fun setEmail(email: String) {
        if (email.isNotEmpty() && !email.isValidEmailAddress()) {
            _emailError.value = ErrorWrapper(R.string.ticket_email_not_valid)
        } else {
            _emailError.value = null
            _mPassenger.email = email
        }

        _isButtonEnable.postValue(isValid())
    }

    /**
     * An empty number leaves the previous mobile value in place, but the error keeps the form
     * invalid.
     */
    fun setPhoneNumber(phoneNumber: String) {
        if (phoneNumber.isEmpty()) {
            _phoneError.value = ErrorWrapper(R.string.kai_mobile_phone_number_need_to_fill)
        } else {
            _mPassenger.mobile = phoneNumber
            _phoneError.value = null
        }

        _isButtonEnable.postValue(isValid())
    }

    fun setIdentityType(identityType: String) {
        _mPassenger.idType = identityType
        _passenger.postValue( _mPassenger)
        _isButtonEnable.postValue(isValid())
    }

    /**
     * For example, "1234567" has 7 characters and gets the minimum-length error. Only input of 8
     * or more characters is stored.
     */
    fun setNik(nik: String) {
        if (nik.isEmpty()) {
            _nikError.value = ErrorWrapper(R.string.kai_identity_number_need_to_fill)
        } else if (nik.length < 8) {
            _nikError.value = ErrorWrapper(R.string.ticket_min_KTP)
        } else {
            _nikError.value = null
            _mPassenger.idNumber = nik
        }

        _isButtonEnable.postValue(isValid())
    }

    /**
     * Only the passenger at index 0 is marked primary, using the string "true". `EDIT_FILL` and
     * `FILL` return the passenger without touching the repository.
     */
    fun save() {
        _mPassenger.primary = if (index == 0 ) "true" else "false"
        when (method) {
            Method.EDIT -> {
                busRepository.editPassenger(index, _mPassenger)
                _returnValue.postValue(_mPassenger)
            }
            Method.EDIT_FILL -> {
                _returnValue.postValue(_mPassenger)
            }
            Method.ADD -> {
                busRepository.addPassenger(_mPassenger)
                _returnValue.postValue(_mPassenger)
            }
            Method.FILL -> {
                _returnValue.postValue(_mPassenger)
            }
            else -> {

            }
        }

    }

    fun selectTitle() {
        _onSelectTitle.call()
    }

    fun selectIdentityType() {
        _onSelectIdentityType.call()
    }

    /**
     * Name and age are always required. Phone, email, id number and gender are checked only when
     * their visibility flag is set. A field with a pending error fails even if an older valid
     * value is still stored.
     */
    fun isValid(): Boolean {
        val isNameOK = _mPassenger.name != null && _nameError.value == null
        val isPhoneOK =
            if (phoneVisible) !_mPassenger.mobile.isNullOrEmpty() && _phoneError.value == null else true
        val isEmailOK =
            if (emailVisible) !_mPassenger.email.isNullOrEmpty() && _emailError.value == null else true
        val isNikValid =
            if (idTypeVisible) !_mPassenger.idNumber.isNullOrEmpty() && _nikError.value == null else true
        val isGenderOk = if (genderVisible) !_mPassenger.gender.isNullOrEmpty() else true
        val isAgeOk = _mPassenger.age != null

        return isNameOK && isPhoneOK && isEmailOK && isNikValid && isGenderOk && isAgeOk
    }
}
