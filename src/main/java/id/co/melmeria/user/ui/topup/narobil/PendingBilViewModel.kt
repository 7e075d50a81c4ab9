/*
 * Loads the user's pending bills from the repository into observable LiveData, raising the shared
 * loading flag around the fetch, and deletes a bill by payment code. A successful delete starts a
 * fresh load, so observers of listBilling then receive the list without the removed bill.
 */
package id.co.melmeria.user.ui.topup.narobil

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import id.co.melmeria.user.api.NaroBilRepository
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.model.NaroBilHistory

import kotlinx.coroutines.launch

class PendingBilViewModel(private val naroBilRepository: NaroBilRepository, userRepository: UserRepository) : BaseViewModel(userRepository) {

	private val _listBilling = MutableLiveData<List<NaroBilHistory>>()
	val listBilling: LiveData<List<NaroBilHistory>> get() = _listBilling

	fun getBillingList() {
		launch {
			_isLoading.postValue(true)
			val result = naroBilRepository.listBill()
			// Loading is cleared before handle runs, whatever result it gets.
			_isLoading.postValue(false)
			handle(result) { _listBilling.postValue(it) }
		}
	}

	fun deleteBil(paymentCode: String) {
		launch {
			val result = naroBilRepository.deleteBill(paymentCode)
			// Reload the pending list once the bill is deleted
			handle(result) {
				getBillingList()
			}
		}
	}
}
