/*
 * Holds the wallet screen state as LiveData. A balance is either pushed in through setBalance or
 * fetched by onRefreshBalance, then turned into a formatted amount, a fill percentage and a
 * maximum in millions for observers. The last balance is kept so the point-detail dialog can read
 * its cashback and reward parts later. Whether the user type starts with "USER_REG" picks the
 * badge icon and text at construction and the fallback cap in setBalance. Navigation and dialog
 * requests go out as single-shot events.
 */
package id.co.melmeria.user.ui.wallet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import id.co.melmeria.user.R
import id.co.melmeria.user.api.AuthRepository
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.model.Balance
import id.co.melmeria.user.utils.ext.toRupiah
import id.co.melmeria.util.SingleLiveEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WalletViewModel(
    private val authRepository: AuthRepository,
    val isB2B: Boolean
) : BaseViewModel(authRepository){

    /**
     * Last balance given to setBalance; it is null until the first one arrives.
     */
    private var balance: Balance? = null

    private val _navigateToTopUp = SingleLiveEvent<String>()
    /**
     * Carries a dialog title resource plus a list of label resource and value pairs.
     */
    private val _showPutDialog = SingleLiveEvent<Pair<Int, List<Pair<Int, String>>>>()
    private val _amountBalance = MutableLiveData<String>().apply { value = 0.toRupiah() }
    private val _maxBalance = MutableLiveData<String>()
    private val _percentageBalance = MutableLiveData<Int>()
    private val _amountPut = MutableLiveData<String>().apply { value = "-" }
    /**
     * Evaluated once when the view model is built, so a later change of user type does not update
     * the badge.
     */
    private val _badgeDrawableRes = MutableLiveData<Int>().apply {
        value = if (isReg()) R.drawable.ic_badges_pengguna_khusus else R.drawable.ic_badges_pengguna_umum
    }

    val navigateToTopUp: LiveData<String> = _navigateToTopUp
    val showPutDialog: LiveData<Pair<Int, List<Pair<Int, String>>>> = _showPutDialog
    val amountBalance: LiveData<String> = _amountBalance
    val maxBalance: LiveData<String> = _maxBalance
    val percentageBalance: LiveData<Int> = _percentageBalance
    val amountPut: LiveData<String> = _amountPut
    val badgeDrawableRes: LiveData<Int> = _badgeDrawableRes
    val badgeTextRes: LiveData<Int> = MutableLiveData<Int>().apply {
        value = if (isReg()) R.string.pengguna_khusus else R.string.pengguna_umum
    }

    /**
     * Uses postValue, so it can be called from any thread and the values reach observers
     * asynchronously.
     */
    fun setBalance(balance: Balance){
        _amountBalance.postValue(balance.balance.toRupiah())
        _amountPut.postValue(balance.balancePut)
        this.balance = balance

        // A non-positive max falls back to a fixed cap by user type. For example, a balance of
        // 500000 for a non-REG user gives 500000*100/2000000 = 25 percent, and the max shows as
        // "2".
        if (balance.maxBalance <= 0){
            val maxBalance = if (isReg()) 10_000_000L else 2_000_000L
            _percentageBalance.postValue((balance.balance * 100 / maxBalance).toInt())
            // Integer division drops the remainder, so a cap of 2500000 would show as "2".
            _maxBalance.postValue((maxBalance / 1_000_000).toString())
        } else {
            _percentageBalance.postValue((balance.balance * 100 / balance.maxBalance).toInt())
            _maxBalance.postValue((balance.maxBalance / 1_000_000).toString())
        }
    }

    fun onRefreshBalance() {
        // Set directly so the loader shows before the coroutine runs; it is cleared whatever the
        // result.
        _isLoading.value = true
        launch(Dispatchers.Main) {
            val result = authRepository.getBalance()
            _isLoading.postValue(false)

            // setBalance runs only through handle's callback.
            handle(result) {
                setBalance(it)
            }
        }
    }

    fun isReg(): Boolean {
        // A null user type counts as not REG.
        return authRepository.getUserData().userType?.startsWith("USER_REG") ?: false
    }

    fun onTopUpClicked(){
        _navigateToTopUp.value = "treni://topup"
    }

    /**
     * Reads the stored balance, so both values show "-" until a balance has been set.
     */
    fun onShowPutDetailClicked(){
        _showPutDialog.postValue(
            R.string.title_put_detail to listOf(
                R.string.put_bagi_hasil to (balance?.balancePutCashback ?: "-"),
                R.string.put_rewards to (balance?.balancePutReward ?: "-")
            )
        )
    }

}
