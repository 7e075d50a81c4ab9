/*
 * A suspending extension that delegates to the view model's openKalkulatorZakatPage.
 */
package id.co.melmeria.user.ppob.feature.donasi

internal suspend fun DonasiUI.openKalkulatorZakat() {
    viewModel.openKalkulatorZakatPage()
}
