/*
 * Drives a gas bill payment screen: it checks the typed customer number, loads the product for the
 * "Gas" category, keeps the balance for the chosen source of funds, and runs an inquiry that ends
 * in a confirmation event. customerNumber, denomModel, _sof and _allBalance are plain fields
 * shared between the callbacks and the coroutines. initData should run first, because inquiry does
 * nothing until loadDenomList has stored a product. Changing the source of funds re-filters the
 * cached balance without fetching it again.
 */
package id.co.melmeria.user.ppob.feature.gas

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.commons.data.repository.AddToCartEvent
import id.co.melmeria.user.commons.data.repository.AnalyticsRepository
import id.co.melmeria.user.commons.data.repository.PpobRepository
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.model.Balance
import id.co.melmeria.user.model.SOF
import id.co.melmeria.user.model.Status
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.data.model.DenomModel
import id.co.melmeria.user.ppob.commons.data.model.InquiryPurchaseModel
import id.co.melmeria.user.ppob.commons.data.repository.ProductRepository
import id.co.melmeria.user.utils.ext.toRupiah
import id.co.melmeria.util.ErrorWrapper
import id.co.melmeria.util.SingleLiveEvent
import id.co.melmeria.widget.PutStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GasViewModel(
		userRepository: UserRepository,
		private val productRepository: ProductRepository,
		private val ppobRepository: PpobRepository,
		allowedPUT: Boolean,
		analyticsRepository: AnalyticsRepository
):BaseViewModel(userRepository, analyticsRepository) {

	companion object {
		const val CATEGORY = "Gas"
		const val MIN_ID_LENGTH = 6
	}

	private var _sof: SOF = SOF.EMONEY
	/**
	 * Computed once at construction; a null user type falls back to "USER_UNREG" and a null status
	 * to Status.ACTIVE.
	 */
	val putStatus: PutStatus = PutStatus.getPutStatus(allowedPUT, userRepository.userData.userType ?: "USER_UNREG", userRepository.userData.status ?: Status.ACTIVE)
	
	private var denomModel: DenomModel? = null

	/**
	 * This must come after _sof, since initializers run in order; _sof is EMONEY here, so the
	 * first value is zero formatted as rupiah.
	 */
	private val _userBalanceSof = MutableLiveData<Pair<SOF, String>>()
		.apply { this.value = Pair(_sof, when(_sof) {
					SOF.EMONEY -> 0L.toRupiah()
					SOF.PUT -> "0"
				})
			}
	val userBalanceSof: LiveData<Pair<SOF, String>> = _userBalanceSof

	private val _goToSelectSOF = SingleLiveEvent<Pair<SOF, Balance>>()
	val goToSelectSOF: LiveData<Pair<SOF, Balance>> = _goToSelectSOF

	private var _allBalance: Balance = Balance()
	private val _balance = MutableLiveData<Long>().apply { this.value = 0 }

	private val _errorCustomerNumber = MutableLiveData<ErrorWrapper?>()
	val errorCustomerNumber: LiveData<ErrorWrapper?> = _errorCustomerNumber

	private val _btnDetailEnabled = MutableLiveData<Boolean>().apply { this.value = false }
	val btnDetailEnabled: LiveData<Boolean> = _btnDetailEnabled

	private val _customerNumberEnabled = MutableLiveData<Boolean>().apply { this.value = true }
	val customerNumberEnabled: LiveData<Boolean> = _customerNumberEnabled

	private val _navigateToConfirmation: SingleLiveEvent<InquiryPurchaseModel> = SingleLiveEvent()
	val navigateToConfirmation: LiveData<InquiryPurchaseModel> = _navigateToConfirmation

	private var customerNumber: String = ""

	/**
	 * An empty value disables the button and clears the error; 1 to 5 characters (e.g. "12345")
	 * disable it and show the digit error; 6 or more (e.g. "123456") enable it.
	 */
	private fun setCustomerNumber(value: String) {
		customerNumber = value
		when {
			value.isEmpty() -> {
				_btnDetailEnabled.value = false
				_errorCustomerNumber.value = null
			}
			value.length < MIN_ID_LENGTH -> {
				_btnDetailEnabled.value = false
				_errorCustomerNumber.value = ErrorWrapper(R.string.pdam_customer_number_digit_error)
			}
			else -> {
				_btnDetailEnabled.value = true
				_errorCustomerNumber.value = null
			}
		}
	}

	fun initData() {
		refreshBalance()
		loadDenomList()
	}

	fun onInputtedNumber(number: CharSequence?) = setCustomerNumber(number?.toString() ?: "")

	/**
	 * If no product has loaded yet, the call is ignored without feedback; input is locked and
	 * loading shown until the result comes back.
	 */
	fun inquiry() {
		denomModel?.let {
			_customerNumberEnabled.value = false
			_isLoading.value = true
			launch(Dispatchers.Main + handler) {
				val result = ppobRepository.inquiryPpob(
						customerNumber,
						it.mainProductCode,
						_sof
				)
				// These reset on success and on failure alike, before the result is handled.
				_isLoading.postValue(false)
				_customerNumberEnabled.postValue(true)
				// Only on success: logs an add-to-cart event, with "PUT" picked by the SOF's text
				// resource, then emits the confirmation model carrying the product and current
				// SOF.
				result handle { inquiry ->
					logEvent(it.mainProductCode, AddToCartEvent,
							"price" to inquiry.amount.toString(),
							"sof" to if (_sof.textResourceId == R.string.pt_put) "PUT" else "Emoney",
							"type" to CATEGORY)
					_navigateToConfirmation.postValue(InquiryPurchaseModel(
							inquiry.recipient,
							it,
							R.string.pln_text_nomor_pelanggan,
							inquiry.receipt,
							inquiry.inquiryId,
							inquiry.amount,
							_sof))
				}
			}
		}
	}

	private fun refreshBalance() {
		launch(Dispatchers.Main + handler) {
			val result = userRepository.getBalance()
			result handle { balance ->
				_allBalance = balance
				updateBalance()
			}
		}
	}

	/**
	 * The triple from filter is split: the second part feeds _balance, while the first and third
	 * feed userBalanceSof.
	 */
	private fun updateBalance() = _allBalance.filter(_sof).let {
		_balance.postValue(it.second)
		_userBalanceSof.postValue(Pair(it.first, it.third))
	}

	/**
	 * Sends the whole cached Balance, which stays at its default until refreshBalance succeeds.
	 */
	fun goToSelectSOF() = _goToSelectSOF.postValue(Pair(_sof, _allBalance))

	private fun loadDenomList() {
		launch(Dispatchers.Main + handler) {
			val result = productRepository.getDenomByCategory(CATEGORY)
			result handle {
				// Only the first product is kept; an empty list leaves null, which turns inquiry
				// into a no-op.
				denomModel = if (it.isNotEmpty()) it[0] else null
			}
		}
	}

	/**
	 * Read from the repository on every access, not cached.
	 */
	val favoriteList : List<String> get() = userRepository.getFavorite(CATEGORY)

	fun getSOF(): SOF {
		return _sof
	}

	fun setSOF(sof: SOF) {
		_sof = sof
		// Uses the cached balance, so a change made before the fetch finishes filters the default
		// Balance.
		updateBalance()
	}
}
