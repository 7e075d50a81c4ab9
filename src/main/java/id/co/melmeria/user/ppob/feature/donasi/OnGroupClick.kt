package id.co.melmeria.user.ppob.feature.donasi

/**
 * Only delegates the group click to the view model.
 */
private suspend fun DonasiUI.onGroupClick() {
    viewModel.onGroupClicked()
}
