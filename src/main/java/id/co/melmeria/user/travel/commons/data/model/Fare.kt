/*
 * Holds one fare option with its seat count and prices, all as strings; @SerializedName maps
 * capitalized JSON keys to camelCase fields.
 */
package id.co.melmeria.user.travel.commons.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Fare(
    @SerializedName("SubClass")
    val subClass : String,
    @SerializedName("Class")
    val classTrain: String,
    @SerializedName("SeatAvb")
    val seatAvailable : String,
    @SerializedName("TotalFare")
    val totalFare : String,
    val priceAdt : String,
    val priceChd : String,
    val priceInf : String,
    val selectedIDdep : String,
    val selectedIDret : String?
) : Serializable
