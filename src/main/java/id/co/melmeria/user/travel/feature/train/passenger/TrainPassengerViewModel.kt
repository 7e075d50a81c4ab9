/*
 * Backs a train passenger form. It starts from a working Passenger chosen by method: a copy of the
 * stored entry for EDIT, the given passengerInfo for EDIT_FILL, and a blank one otherwise. Each
 * setter validates its input, stores it on the working copy only when valid, sets the matching
 * error LiveData and republishes isButtonEnable. Name input also filters a one-time snapshot of
 * stored passengers into at most two suggestions. save and delete write to TrainRepository only
 * for EDIT and ADD, and they hand the outcome back through returnValue.
 */
package id.co.melmeria.user.travel.feature.train.passenger

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.travel.R
import id.co.melmeria.user.travel.commons.data.model.Method
import id.co.melmeria.user.travel.commons.data.model.Passenger
import id.co.melmeria.user.travel.commons.data.repository.TrainRepository
import id.co.melmeria.user.travel.commons.util.DateHelper
import id.co.melmeria.user.travel.commons.util.Helper
import id.co.melmeria.user.travel.commons.util.isValidEmailAddress
import id.co.melmeria.util.ErrorWrapper
import id.co.melmeria.util.SingleLiveEvent
import id.co.melmeria.util.ext.getDobFormat
import java.util.Date

class TrainPassengerViewModel(val index: Int, passengerInfo: Passenger, val method: Method, val trainRepository:TrainRepository, userRepository: UserRepository) : BaseViewModel(userRepository){

    /**
     * Snapshot taken once at construction, so passengers added or removed later are not reflected
     * in suggestions.
     */
    private val _mListPassenger = trainRepository.getPassengers().toList()
    /**
     * For EDIT, index must be within the snapshot or construction throws. EDIT_FILL uses
     * passengerInfo itself rather than a copy, so the setters mutate the caller's object.
     */
    private var _mPassenger = when(method){
        Method.EDIT -> _mListPassenger[index].copy()
        Method.EDIT_FILL -> passengerInfo
        else -> Passenger()
    }
    private val _titleError = MutableLiveData<ErrorWrapper>()
    val titleError : LiveData<ErrorWrapper>
        get() = _titleError

    private val _nameError = MutableLiveData<ErrorWrapper>()
    val nameError : LiveData<ErrorWrapper>
        get() = _nameError

    private val _birthDateError = MutableLiveData<ErrorWrapper>()
    val birthDateError : LiveData<ErrorWrapper>
        get() = _birthDateError

    private val _nikError = MutableLiveData<ErrorWrapper>()
    val nikError : LiveData<ErrorWrapper>
        get() = _nikError

    private val _phoneError = MutableLiveData<ErrorWrapper>()
    val phoneError : LiveData<ErrorWrapper>
        get() = _phoneError

    private val _emailError = MutableLiveData<ErrorWrapper>()
    val emailError : LiveData<ErrorWrapper>
        get() = _emailError

    private val _onSelectTitle = SingleLiveEvent<Unit>()
    val onSelectTitle : LiveData<Unit>
        get() = _onSelectTitle

    private val _onSelectIdentityType = SingleLiveEvent<Unit>()
    val onSelectIdentityType: LiveData<Unit>
        get() = _onSelectIdentityType

    private val _returnValue = MutableLiveData<Passenger>()
    val returnValue: LiveData<Passenger>
        get() = _returnValue

    private val _isButtonEnable = MutableLiveData<Boolean>()
    val isButtonEnable: LiveData<Boolean>
        get() = _isButtonEnable

    private val _sugestedPassenger = MutableLiveData<List<Passenger>>()
    val sugestedPassenger: LiveData<List<Passenger>>
        get() = _sugestedPassenger

    private  val  _confirmDelete = SingleLiveEvent<Unit>()
    val confirmDelete : LiveData<Unit>
        get() = _confirmDelete

    val btnDeleteVisibility: Boolean
        get() = method == Method.EDIT

    /**
     * Only controls visibility; setEmail still stores input for every method.
     */
    val emailVisibility: Boolean
        get() = method == Method.ADD || method == Method.EDIT

    private val _passenger = MutableLiveData<Passenger>()
    val passenger: LiveData<Passenger>
        get() = _passenger

    /**
     * setName does not post _passenger, so this only changes when setPassenger or another setter
     * republishes the passenger.
     */
    val fullName = MediatorLiveData<String>().apply {
        addSource(_passenger) {
            value = it.fullName
        }
    }

    /**
     * Reformats the stored yyyy-MM-dd birth date for display, for example "1990-03-05" becomes "5
     * March 1990". It falls back to an empty string when there is no passenger, no date, or the
     * conversion returns null.
     */
    val dateOfBirth = passenger.map {
        if (it != null){
            if(it.birthDate != null){
                val date = DateHelper.convertDateFormat(it.birthDate!!, "yyyy-MM-dd", "d MMMM yyyy")
                if(date != null){
                    return@map date
                }
            }
        }
        ""
    }



    /**
     * postValue delivers asynchronously, while the suggestions are set synchronously from the
     * first two stored passengers.
     */
    init {
        _passenger.postValue(_mPassenger)
        _sugestedPassenger.value = _mListPassenger.take(2)
    }

    /**
     * Copies the picked passenger, for example a suggestion, but does not rerun validation or
     * update isButtonEnable, so earlier error values stay.
     */
    fun setPassenger(passenger: Passenger){
        _mPassenger = passenger.copy()
        _passenger.postValue(_mPassenger)
    }

    fun setTitlePassenger(title: String){
        _mPassenger.title = title
        _passenger.postValue(_mPassenger)
        _isButtonEnable.postValue(isValid())
    }

    /**
     * Checks run in order: empty, then length outside 2..25, then characters other than letters
     * and spaces. For example, "A" fails on length and "Ann-Marie" fails the pattern. On failure
     * the previous first and last names are kept.
     */
    fun setName(name: String){

        if(name.isEmpty()){
            _nameError.value = ErrorWrapper(R.string.ticket_validate_fullname)
        }else if(name.length !in 2..25) {
            _nameError.value = ErrorWrapper(R.string.ticket_validate_fullname)
        }else if(!Regex("[a-zA-Z ]*").matches(name)){
            _nameError.value = ErrorWrapper(R.string.ticket_name_not_valid)
        }else {
            _nameError.value = null
            _mPassenger.firstName = Helper.getFirstName(name)
            _mPassenger.lastName = Helper.getLastName(name)
        }
        // Suggestions are refreshed even for invalid input, using a case-insensitive match on
        // trimmed text and keeping at most two.
        _sugestedPassenger.value = _mListPassenger.filter {
            it.fullName.trim().contains(name.trim(), true)
        }.take(2).toList()

        _isButtonEnable.postValue(isValid())
    }

    fun setBirthDate(date: Date){
        _mPassenger.birthDate = getDobFormat().format(date)
        _passenger.postValue(_mPassenger)
        _isButtonEnable.postValue(isValid())
    }

    fun setIdentityType(identityType: String){
        _mPassenger.identityType = identityType
        _passenger.postValue(_mPassenger)
        _isButtonEnable.postValue(isValid())
    }

    /**
     * A 7-character value such as "1234567" gets the minimum-length error. Invalid input leaves
     * the earlier identityNumber in place.
     */
    fun setNik(nik: String){
        if (nik.length == 0){
            _nikError.value = ErrorWrapper(R.string.kai_identity_number_need_to_fill)
        }else if(nik.length < 8){
            _nikError.value = ErrorWrapper(R.string.ticket_min_KTP)
        }else{
            _nikError.value = null
            _mPassenger.identityNumber = nik
        }
        _isButtonEnable.postValue(isValid())
    }

    fun setPhoneNumber(phoneNumber: String){
        if(phoneNumber.isEmpty()){
            _phoneError.value = ErrorWrapper(R.string.kai_mobile_phone_number_need_to_fill)
        }else{
            _mPassenger.phoneNumber = phoneNumber
            _phoneError.value = null
        }
        _isButtonEnable.postValue(isValid())
    }

    /**
     * An empty email is accepted and clears the stored value. An invalid one keeps the old email
     * and only sets the error. Email does not take part in isValid.
     */
    fun setEmail(email: String){
        if(email.isEmpty()){
            _emailError.value = null
            _mPassenger.email = email
        }else {
            if (isValidEmailAddress(email)) {
                _emailError.value = null
                _mPassenger.email = email
            } else {
                _emailError.value = ErrorWrapper(R.string.ticket_email_not_valid)
            }
        }
        _isButtonEnable.postValue(isValid())
    }

    /**
     * Each field needs both a stored value and no current error, so a previously stored valid name
     * still fails while the latest typed name is invalid. Birth date and identity type are not
     * checked.
     */
    fun isValid(): Boolean{
        val name = _mPassenger.firstName != null && _nameError.value == null
        val nik = _mPassenger.identityNumber.isNullOrEmpty() == false && _nikError.value == null
        val phoneNumber = _mPassenger.phoneNumber.isNullOrEmpty() == false && _phoneError.value == null
        val title = _mPassenger.title.isNullOrEmpty() == false && _titleError.value == null

        return  name && nik && phoneNumber && title

    }

    /**
     * Only raises a one-shot event; removal happens when delete is called.
     */
    fun conifrmDeleteClick(){
        _confirmDelete.call()
    }

    /**
     * Posting null as the result tells the observer that the passenger was removed rather than
     * saved.
     */
    fun delete(){
        trainRepository.deletePassenger(index)
        _returnValue.postValue(null)

    }

    /**
     * Does not call isValid itself. EDIT_FILL and FILL only return the working passenger without
     * touching the repository.
     */
    fun save(){
        when(method){
            Method.EDIT -> {
                trainRepository.editPassenger(index, _mPassenger)
                _returnValue.postValue(_mPassenger)
            }
            Method.EDIT_FILL -> {
                _returnValue.postValue(_mPassenger)
            }
            Method.ADD -> {
                trainRepository.addPassenger(_mPassenger)
                _returnValue.postValue(_mPassenger)
            }
            Method.FILL -> {
                _returnValue.postValue(_mPassenger)
            }
        }

    }

    /**
     * The chosen title comes back through setTitlePassenger, and likewise the identity type
     * through setIdentityType.
     */
    fun selectTitle(){
        _onSelectTitle.call()
    }

    fun selectIdentityType(){
        _onSelectIdentityType.call()
    }
}
