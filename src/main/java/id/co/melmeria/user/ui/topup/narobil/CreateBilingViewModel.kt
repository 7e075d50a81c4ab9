/*
 * Creates a top-up bill through NaroBilRepository in a coroutine and emits the created BilDetail
 * once through a SingleLiveEvent.
 */
package id.co.melmeria.user.ui.topup.narobil

import androidx.lifecycle.LiveData

import id.co.melmeria.user.api.NaroBilRepository
import id.co.melmeria.user.api.response.BilDetail
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.util.SingleLiveEvent

import kotlinx.coroutines.launch

/**
 * Creates a top-up bill (virtual account) for an amount; the created bill is what
 * SuccessPageNaroBilActivity shows.
 */
class CreateBilingViewModel(private val naroBilRepository: NaroBilRepository, userRepository: UserRepository) : BaseViewModel(userRepository) {

	private val _billCreated = SingleLiveEvent<BilDetail>()
	val billCreated: LiveData<BilDetail> get() = _billCreated

	fun createBill(amount: String) {
		launch {
			_isLoading.postValue(true)
			val result = naroBilRepository.createBill(amount)
			// Loading is posted off before the result is handled, so the indicator hides on every
			// outcome.
			_isLoading.postValue(false)
			handle(result) { _billCreated.postValue(it) }
		}
	}
}
