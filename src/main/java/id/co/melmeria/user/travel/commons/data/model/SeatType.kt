/*
 * Classifies a seat-map cell; Seat defaults its type to EMPTY.
 */
package id.co.melmeria.user.travel.commons.data.model

enum class SeatType {
    EMPTY, ROW, COLUMN, SEAT
}
