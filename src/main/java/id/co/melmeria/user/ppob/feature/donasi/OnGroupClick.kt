/*
 * A suspending extension that forwards a group click to the view model.
 */
package id.co.melmeria.user.ppob.feature.donasi

internal suspend fun DonasiUI.onGroupClick() {
    viewModel.onGroupClicked()
}
