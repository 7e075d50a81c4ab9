/*
 * Fetches every commodity price and routes the result through handle to handleCommodityPrices.
 */
package id.co.melmeria.user.ppob.feature.donasi

internal suspend fun DonasiViewModel.loadCommodityPrices() {
    val result = productRepository.fetchAllCommodityPrice()
    handle(result) { handleCommodityPrices(it) }
}
