/*
 * Unsubscribes the denom's main product code through the repository, then gives the result to
 * handle, whose block posts the returned info and shows that denom again.
 */
package id.co.melmeria.user.ppob.feature.donasi

import id.co.melmeria.user.ppob.commons.data.model.DenomModel

suspend fun DonasiViewModel.unsubscribe(denomModel: DenomModel) {
    val result = productRepository.unSubscribe(denomModel.mainProductCode)
    handle(result) {
        _infoSubscribe.postValue(it)
        showDenoms(denomModel)
    }
}
