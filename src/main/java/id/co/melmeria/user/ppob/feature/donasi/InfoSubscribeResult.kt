/*
 * Publishes the fetched subscription info. Any status other than exactly "SUBSCRIBE" opens the
 * denom choices with an editable amount; otherwise the amount and denom list are locked to the
 * subscribed denom.
 */
package id.co.melmeria.user.ppob.feature.donasi

import id.co.melmeria.user.ppob.commons.data.model.DenomModel
import id.co.melmeria.user.ppob.commons.data.model.InfoSubscribeModel

class InfoSubscribeResult(
    private val viewModel: DonasiViewModel,
    private val denomModel: DenomModel
) {
    suspend operator fun invoke(infoSubscribe: InfoSubscribeModel) {
        viewModel._infoSubscribe.postValue(infoSubscribe)

        if (infoSubscribe.status != "SUBSCRIBE") {
            viewModel.showDenoms(denomModel)
            viewModel.enableEditAmount(true)
        } else {
            // Already subscribed: lock the amount to the subscribed denom
            viewModel._amount.postValue(infoSubscribe.amount)

            viewModel._listDenomByGroupLd.postValue(listOf(denomModel))
            // This uses setValue rather than postValue, so it must run on the main thread, unlike
            // the posts around it.
            viewModel._selectedDenomModel.value = denomModel

            viewModel.enableEditAmount(false)
        }
    }
}
