/*
 * Fetches the donation balance from ppobRepository and routes it through handle to
 * handleDonationBalance.
 */
package id.co.melmeria.user.ppob.feature.donasi

internal suspend fun DonasiViewModel.loadDonationBalance() {
    val result = ppobRepository.getDonationBalance()
    handle(result) { handleDonationBalance(it) }
}
