/*
 * Fetches DONASI banners and routes the result through handle to handleBanners.
 */
package id.co.melmeria.user.ppob.feature.donasi

import id.co.melmeria.user.ppob.commons.data.model.BannerType

internal suspend fun DonasiViewModel.loadBanners() {
    val result = productRepository.getBanners(BannerType.DONASI)
    handle(result) { handleBanners(it) }
}
