/*
 * Maps a train seat lookup JSON reply onto Kotlin types through Gson, with SerializedName linking
 * snake_case or capitalised keys to properties; the seat object nests a departure map and an
 * optional return map, each listing its wagons.
 */
package id.co.melmeria.user.travel.commons.data.repository.response

import com.google.gson.annotations.SerializedName
import id.co.melmeria.user.travel.commons.data.model.Wagon

data class TrainSeatResponse(
    @SerializedName("error_code")
    val errorCode: String,
    @SerializedName("error_msg")
    val errorMsg: String,
    val org: String,
    val des: String,
    val trip: String,
    @SerializedName("tgl_dep")
    val departureDate: String,
    @SerializedName("tgl_ret")
    val returnDate: String?,
    val admin: String,
    val totalAmount: String,
    val seat: SeatResponse,
    @SerializedName("fare_id")
    val fareId: String
) {
    /**
     * ret is null when the JSON carries no return map, and it is renamed because "return" is a
     * Kotlin keyword.
     */
    data class SeatResponse(
        val departure: SeatMap,
        @SerializedName("return")
        val ret: SeatMap?
    )

    data class SeatMap(
        @SerializedName("TrainNo")
        val trainNo: String,
        @SerializedName("SubClass")
        val subClass: String,
        @SerializedName("seat_map")
        val seatMap: List<Wagon>
    )
}
