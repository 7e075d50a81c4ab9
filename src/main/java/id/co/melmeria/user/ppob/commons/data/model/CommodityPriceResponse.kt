/*
 * Wraps the JSON data array of commodity prices; the field stays nullable.
 */
package id.co.melmeria.user.ppob.commons.data.model

import com.google.gson.annotations.SerializedName

data class CommodityPriceResponse(
    @SerializedName("data") val listOfCommodityPrice: List<CommodityPrice>? = listOf()
)
