/*
 * Posts a loaded banner list to the view model's banner LiveData.
 */
package id.co.melmeria.user.ppob.feature.donasi

import id.co.melmeria.user.ppob.commons.data.model.Banner

internal fun DonasiViewModel.handleBanners(list: List<Banner>) {
    _banners.postValue(list)
}
