/*
 * A suspending extension that forwards the next-button click to the view model.
 */
package id.co.melmeria.user.ppob.feature.donasi

internal suspend fun DonasiUI.onNextClick() {
    viewModel.onNextClicked()
}
