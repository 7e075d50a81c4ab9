/*
 * Holds one trip's booking, route and timing for Gson, which maps JSON keys to fields through
 * @SerializedName. The alternate keys let one class read two key sets, for example origin or
 * origin_terminal, and either fills origin.
 */
package id.co.melmeria.user.travel.commons.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DetailTrip(
        val pnr : String? = "",
        @SerializedName("booking_code")
        val bookingCode : String? = "",
        @SerializedName("date")
        val dateFull : String? = "",
        @SerializedName("travel")
        val travel : String ? = "",
        @SerializedName("bus_type")
        val busType : String ? = "",
        @SerializedName("train_name")
        val trainName : String ? = "",
        @SerializedName("class")
        val trainClass : String ? = "",
        @SerializedName("origin", alternate = ["origin_terminal"])
        val origin : String? = "",
        @SerializedName("origin_name", alternate = ["origin_city"])
        val originName : String? = "",
        @SerializedName("destination", alternate = ["destination_terminal"])
        val destination : String? = "",
        @SerializedName("destination_name", alternate = ["destination_city"])
        val destinationName : String? = "",
        @SerializedName("etd", alternate = ["depart"])
        val departTime : DateAndTime?,
        @SerializedName("eta", alternate = ["arrival"])
        val arriveTime : DateAndTime?,
        @SerializedName("duration")
        val duration : String? = ""
) : Serializable
