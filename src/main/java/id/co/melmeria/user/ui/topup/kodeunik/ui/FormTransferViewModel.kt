/*
 * Holds the fields of a bank-transfer confirmation form and keeps btnNextEnable in step with
 * whether all nine fields are non-empty. Each setter stores its value and then calls isValidForm,
 * which writes the result to _btnNextEnable. submitForm packs the current values into a
 * KodeUnikConfirmData and emits it through onSubmitForm. This class sends nothing to
 * kodeUnikRepository itself.
 */
package id.co.melmeria.user.ui.topup.kodeunik.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import id.co.melmeria.user.api.KodeUnikRepository
import id.co.melmeria.user.api.params.KodeUnikConfirmData
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.util.SingleLiveEvent

class FormTransferViewModel(private val kodeUnikRepository: KodeUnikRepository, userRepository: UserRepository) : BaseViewModel(userRepository) {
	/**
	 * Assigning any field, even to an empty string, re-runs the check, so clearing one field
	 * disables the next button at once.
	 */
	var tanggalTransfer : String = ""
		set(value) {
			field = value
			isValidForm()
		}
	var jamTransfer : String = ""
		set(value) {
			field = value
			isValidForm()
		}
	var namaBankPengirim : String = ""
		set(value) {
			field = value
			isValidForm()
		}
	var nomorRekeningPengirim : String = ""
		set(value) {
			field = value
			isValidForm()
		}
	var atasNamaPengirim : String = ""
		set(value) {
			field = value
			isValidForm()
		}
	var cabangPengirim : String = ""
		set(value) {
			field = value
			isValidForm()
		}
	var bankTujuan : String = ""
		set(value) {
			field = value
			isValidForm()
		}
	var nominalTransfer : String = ""
		set(value) {
			field = value
			isValidForm()
		}
	var metodePembayaran : String = ""
		set(value) {
			field = value
			isValidForm()
		}

	//result
	private val _onSubmitForm	= SingleLiveEvent<KodeUnikConfirmData>()
	/**
	 * Backed by a SingleLiveEvent, so each submission is delivered as a one-off event rather than
	 * a stored state.
	 */
	val onSubmitForm			: LiveData<KodeUnikConfirmData>
		get()					= _onSubmitForm

	private val _onSuccessConfirmTransfer	= SingleLiveEvent<String>()
	val onSuccessConfirmTransfer			: LiveData<String>
		get()								= _onSuccessConfirmTransfer

	/**
	 * Starts false because every field starts empty, and only isValidForm changes it.
	 */
	private val _btnNextEnable	= MutableLiveData(false)
	val btnNextEnable			: LiveData<Boolean>
		get()					= _btnNextEnable

	fun submitForm() {
		// trfAt joins date and time with one space, e.g. tanggal "05/01" and jam "14:30" give
		// "05/01 14:30"; username and kodeuniq_id are filled in later by the repository and
		// KodeUnikViewModel.
		val data = KodeUnikConfirmData(
			username			= "",
			channel				= metodePembayaran,
			trfAt				= "$tanggalTransfer $jamTransfer",
			accountNumberSender	= nomorRekeningPengirim,
			accountNameSender	= atasNamaPengirim,
			bankSender			= namaBankPengirim,
			bankReceiver		= bankTujuan,
			amount			 	= nominalTransfer,
			kodeuniq_id			= "")
		_onSubmitForm.value = data
	}

	// Enables the next button only when every field of the form is filled in
	private fun isValidForm(): Boolean {
		// For example, with eight fields filled and metodePembayaran still empty, form is false;
		// cabangPengirim counts toward this check too.
		val form = tanggalTransfer.isNotEmpty() && jamTransfer.isNotEmpty() && nomorRekeningPengirim.isNotEmpty() &&
				namaBankPengirim.isNotEmpty() && atasNamaPengirim.isNotEmpty() && cabangPengirim.isNotEmpty() &&
				bankTujuan.isNotEmpty() && nominalTransfer.isNotEmpty() && metodePembayaran.isNotEmpty()
		// Writing .value directly means the setters and this check must run on the main thread.
		_btnNextEnable.value = form
		return form
	}
}
