package id.co.melmeria.user.travel.commons.data.model

import java.io.Serializable

/**
 * Status is a var so it can change after creation; the defaults build an EMPTY placeholder.
 */
data class Seat(
    val wagonCode: String = "",
    val wagonNo: String = "",
    val rowNumber: String = "",
    val columnNumber: Char = '-',
    val subClass: String = "",
    var status: SeatStatus = SeatStatus.NONE,
    val type: SeatType = SeatType.EMPTY
) : Serializable{
    // Without wagon number and row, the seat code is just the wagon code
    val seatCode get() = if (wagonNo.isEmpty() && rowNumber.isEmpty()) wagonCode else "$wagonCode-$wagonNo-$rowNumber$columnNumber"
    /**
     * Column comes before row, so row "12" with column 'A' gives "A12".
     */
    val seatNumber get() = "$columnNumber$rowNumber"
    val seatWagon get() = "$wagonCode-$wagonNo"
}
