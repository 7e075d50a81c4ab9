/*
 * Exposes the departure trip of a HistoryBooking, which may be null.
 */
package id.co.melmeria.user.travel.feature.history

import id.co.melmeria.user.travel.commons.data.model.DetailTrip
import id.co.melmeria.user.travel.commons.data.model.HistoryBooking

class DetailEticketViewModel(historyBooking: HistoryBooking) {
    val trip: DetailTrip? = historyBooking.departureTrip
}
