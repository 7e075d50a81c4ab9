/*
 * Page of booking history: the JSON "links" object becomes paging, and "data" the nullable booking
 * list.
 */
package id.co.melmeria.user.travel.commons.data.model

import com.google.gson.annotations.SerializedName

data class HistoryBookingResponse(
        @SerializedName("links")
        val paging: Paging,
        @SerializedName("data")
        val data: List<HistoryBooking>? = emptyList()
)
