/*
 * Appends loaded commodity prices to commodityPrices without clearing it, so a repeated load adds
 * the entries again.
 */
package id.co.melmeria.user.ppob.feature.donasi

import id.co.melmeria.user.ppob.commons.data.model.CommodityPrice

internal fun DonasiViewModel.handleCommodityPrices(list: List<CommodityPrice>) {
    commodityPrices.addAll(list)
}
