/*
 * Fetches subscription info for the denom's main product code, then passes any success to
 * InfoSubscribeResult through the view model's handle.
 */
package id.co.melmeria.user.ppob.feature.donasi

import id.co.melmeria.user.ppob.commons.data.model.DenomModel

class InfoSubscribeRequest(
    private val viewModel: DonasiViewModel,
    private val denomModel: DenomModel
) {
    suspend operator fun invoke() {
        val response = viewModel.productRepository.infoSubscribe(
            denomModel.mainProductCode
        )

        viewModel.handle(result = response, onSuccess = { InfoSubscribeResult(viewModel, denomModel)(it) })
    }
}
