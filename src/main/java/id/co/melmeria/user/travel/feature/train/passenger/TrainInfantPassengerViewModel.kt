/*
 * Backs a form for one infant train passenger, working on a single Passenger held in _mPassenger
 * that every setter mutates and then republishes through passenger. Each setter records its own
 * error LiveData first, then recomputes isButtonEnable from isValid, which reads those error
 * values back. The method chosen at construction decides both the starting passenger and where
 * save sends the result: into the repository, or out through returnValue.
 */
package id.co.melmeria.user.travel.feature.train.passenger

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.travel.R
import id.co.melmeria.user.travel.commons.data.model.Method
import id.co.melmeria.user.travel.commons.data.model.Passenger
import id.co.melmeria.user.travel.commons.data.repository.TrainRepository
import id.co.melmeria.user.travel.commons.util.DateHelper
import id.co.melmeria.user.travel.commons.util.Helper
import id.co.melmeria.util.ErrorWrapper
import id.co.melmeria.util.SingleLiveEvent
import id.co.melmeria.util.ext.dobFormat
import java.util.Date

class TrainInfantPassengerViewModel(
	private val index: Int,
	passengerInfo: Passenger,
	val method: Method,
	private val trainRepository: TrainRepository,
	userRepository: UserRepository
) : BaseViewModel(userRepository) {

	/**
	 * Snapshot of the stored passengers, used for the EDIT lookup by index and for name
	 * suggestions.
	 */
	private val _mListPassenger = trainRepository.getPassengers().toList()
	private var _mPassenger: Passenger = when (method) {
		// EDIT works on a copy of the stored entry, so the repository is only changed when save
		// calls editPassenger.
		Method.EDIT -> (_mListPassenger[index].copy())
		Method.EDIT_FILL -> (passengerInfo)
		else -> Passenger()
	}
	private val _departDate = trainRepository.departDate

	private val _titleError = MutableLiveData<ErrorWrapper?>()
	val titleError: LiveData<ErrorWrapper?> = _titleError

	private val _nameError = MutableLiveData<ErrorWrapper?>()
	val nameError: LiveData<ErrorWrapper?> = _nameError

	private val _birthDateError = MutableLiveData<ErrorWrapper?>()
	val birthDateError: LiveData<ErrorWrapper?> = _birthDateError

	private val _onSelectTitle = SingleLiveEvent<Unit?>()
	val onSelectTitle: LiveData<Unit?> = _onSelectTitle

	private val _onSelectIdentityType = SingleLiveEvent<Unit?>()
	val onSelectIdentityType: LiveData<Unit?> = _onSelectIdentityType

	private val _returnValue = MutableLiveData<Passenger?>()
	val returnValue: LiveData<Passenger?> = _returnValue

	private val _isButtonEnable = MutableLiveData<Boolean?>()
	val isButtonEnable: LiveData<Boolean?> = _isButtonEnable

	private val _sugestedPassenger = MutableLiveData<List<Passenger>>()
	val sugestedPassenger: LiveData<List<Passenger>> = _sugestedPassenger

	private val _passenger = MutableLiveData<Passenger?>()
	val passenger: LiveData<Passenger?> = _passenger

	val fullName = MediatorLiveData<String?>()

	init {
		fullName.addSource(_passenger) { fullName.value = it?.fullName }

		// An existing birth date is re-run through setBirthDate so the age check applies to
		// prefilled passengers too.
		if (!_mPassenger.birthDate.isNullOrEmpty()) {
			setBirthDate(DateHelper.parseDate(_mPassenger.birthDate ?: "", "yyyy-MM-dd"))
		}

		_passenger.postValue(_mPassenger)
		// With no name typed yet, the first two stored passengers are offered.
		_sugestedPassenger.value = _mListPassenger.take(2)
	}

	fun setPassenger(passenger: Passenger) {
		// Replaces the working passenger, for example when a suggestion is picked, without
		// re-running the validations.
		_mPassenger = passenger.copy()
		_passenger.postValue(_mPassenger)
	}

	fun setTitlePassenger(title: String) {
		_mPassenger.title = title
		_passenger.postValue(_mPassenger)
		_isButtonEnable.postValue(isValid())
	}

	fun setName(name: String) {

		// Length is checked before characters: "A" fails on length, while "Ann-Marie" passes
		// length (9) but fails the letters-and-spaces pattern. On any error the earlier first and
		// last names are kept.
		if (name.isEmpty()) _nameError.value =
			ErrorWrapper(R.string.ticket_validate_fullname) else if (name.length !in 2..25) _nameError.value =
			ErrorWrapper(R.string.ticket_validate_fullname) else if (!Regex(
				"[a-zA-Z ]*"
			).matches(name)
		) _nameError.value = ErrorWrapper(R.string.ticket_name_not_valid)
		else {
			_nameError.value = null
			_mPassenger.firstName = Helper.getFirstName(name)
			_mPassenger.lastName = Helper.getLastName(name)
		}

		// Case-insensitive substring match on trimmed text, so "ann" matches "Joanna Lee"; at most
		// two results.
		_sugestedPassenger.value = _mListPassenger.filter {
			it.fullName.trim().contains(name.trim(), true)
		}.take(2).toList()


		_isButtonEnable.postValue(isValid())
	}

	fun setBirthDate(date: Date) {
		_mPassenger.birthDate = dobFormat.format(date)

		val _departDateObj = DateHelper.parseDate(trainRepository.departDate, "yyyy-MM-dd")
		val rangeYear = Helper.getRangeYear(_departDateObj, date)

		// Infant rule: an error is shown when the year range between the departure date and the
		// birth date exceeds 2. The birth date is stored either way.
		if (rangeYear > 2) {
			_birthDateError.value = ErrorWrapper(R.string.ticket_infant_birth_not_valid)
		} else {
			_birthDateError.value = null
		}

		_passenger.postValue(_mPassenger)
		_isButtonEnable.postValue(isValid())
	}

	fun isValid(): Boolean {
		// Both the field and its error must pass, since an invalid name leaves a previous
		// firstName in place.
		val isNameValid = _mPassenger.firstName != null && _nameError.value == null
		val isBirthDateValid =
			!_mPassenger.birthDate.isNullOrEmpty() && _birthDateError.value == null
		val isTitleValid = !_mPassenger.title.isNullOrEmpty() && _titleError.value == null

		return isNameValid && isBirthDateValid && isTitleValid
	}

	/**
	 * EDIT and ADD write to the repository; EDIT_FILL and FILL only hand the passenger back to the
	 * observer of returnValue.
	 */
	fun save() = when (method) {
		Method.EDIT -> trainRepository.editPassenger(index, _mPassenger)
		Method.EDIT_FILL -> _returnValue.postValue(_mPassenger)
		Method.ADD -> trainRepository.addPassenger(_mPassenger)
		Method.FILL -> _returnValue.postValue(_mPassenger)
	}

	/**
	 * user interaction
	 */


	fun selectTitle() = _onSelectTitle.call()
}
