/*
 * Booking history record read by Gson, with JSON keys such as reference_number, departure and
 * return mapped onto Kotlin names; both trips and both passenger fields are nullable, so callers
 * must check which are present.
 */
package id.co.melmeria.user.travel.commons.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HistoryBooking(
        val type: String,
        @SerializedName("reference_number")
        val referenceNumber: String,
        @SerializedName("departure")
        val departureTrip: DetailTrip?,
        @SerializedName("return")
        val returnTrip: DetailTrip?,
        @SerializedName("passenger")
        val passenger: PassengerTrain?,
        @SerializedName("bus_passenger")
        val passengerBus: List<BusPassenger>?,
        @SerializedName("detail")
        val detail: String? = ""
) : Serializable
