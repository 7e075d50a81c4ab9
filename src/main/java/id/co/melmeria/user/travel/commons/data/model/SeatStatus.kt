/*
 * Lists the states a seat can take; Seat defaults to NONE.
 */
package id.co.melmeria.user.travel.commons.data.model

enum class SeatStatus {
    NOT_AVAILABLE, AVAILABLE, SELECTED, NONE
}
