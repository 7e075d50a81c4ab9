/*
 * Posts the balance field of a fetched Balance to _donationBalance.
 */
package id.co.melmeria.user.ppob.feature.donasi

import id.co.melmeria.user.model.Balance

internal fun DonasiViewModel.handleDonationBalance(balance: Balance) {
    _donationBalance.postValue(balance.balance)
}
