/*
 * Posts the fetched balance amount to the view model's balance live data.
 */
package id.co.melmeria.user.ppob.feature.donasi

import id.co.melmeria.user.model.Balance

class LoadDataResult(private val viewModel: DonasiViewModel) {
    suspend operator fun invoke(balanceModel: Balance) {
        viewModel._balance.postValue(balanceModel.balance)
    }
}
