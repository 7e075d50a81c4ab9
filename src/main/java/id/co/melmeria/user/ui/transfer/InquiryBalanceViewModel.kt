/*
 * Loads the user's balance and the transfer menu from AuthRepository on the IO dispatcher, then
 * publishes them through LiveData from the main dispatcher. A failed balance load resets the
 * balance to zero before the base class error handlers run.
 */
package id.co.melmeria.user.ui.transfer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import id.co.melmeria.user.api.AuthRepository
import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.model.MenuApp
import id.co.melmeria.user.network.Result
import id.co.melmeria.user.utils.ext.toRupiah
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InquiryBalanceViewModel(
    private val authRepository: AuthRepository,
    val isB2B: Boolean
) : BaseViewModel(authRepository) {
    var userBalance = MutableLiveData<Long>().apply { value = 0 }
    /**
     * Recomputed on each balance change; it wraps the toRupiah text in parentheses.
     */
    val formattedBalance: LiveData<String> = userBalance.map {
        "(${it.toRupiah()})"
    }
    /**
     * False when userType is null or lacks the USER_REG prefix. It is read once at construction,
     * so later changes to userData are not seen here.
     */
    var isUpgrade = authRepository.userData.userType?.startsWith("USER_REG") ?: false

    private val _transferMenu = MutableLiveData<List<MenuApp>>()
    val transferMenu: LiveData<List<MenuApp>> = _transferMenu

    fun loadUserBalance() {
        launch(Dispatchers.Main) {
            val userBalanceResult = withContext(Dispatchers.IO) {
                authRepository.getBalance()
            }
            when (userBalanceResult) {
                is Result.Ok -> {
                    userBalance.postValue(userBalanceResult.data.balance)
                }
                is Result.Error -> {
                    // Zeroing keeps formattedBalance from showing an earlier amount after a
                    // failure.
                    userBalance.postValue(0)
                    onResultError(userBalanceResult)
                }
                is Result.Exception -> {
                    userBalance.postValue(0)
                    onResultException(userBalanceResult)
                }
            }
        }
    }

    fun getAllTransferMenu() {
        launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) {
                authRepository.getTransferMenu()
            }

            handle(result) {
                // A null tabs list leaves the previous menu value in place.
                it.tabs?.let { tabs -> _transferMenu.postValue(tabs) }
            }
        }
    }
}
