/*
 * Passes the current monthCounter to the view model's Rincian button handler.
 */
package id.co.melmeria.user.ppob.feature.bpjs

internal suspend fun BpjsUI.showRincian() {
    viewModel.onBtnRincianClick(monthCounter)
}
