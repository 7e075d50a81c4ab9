/*
 * Reads the current bus search from BusRepository once, at construction: the chosen trip, adult
 * count, origin and destination cities, and doj. From that it derives the total fare, the
 * departure and arrival instants, and newline-joined terminal names for the fragment. Later
 * changes in the repository are not seen, and the terminal getters rebuild their text from the
 * stored trip on each access.
 */
package id.co.melmeria.user.travel.feature.bus.availableTripDetail

import id.co.melmeria.user.commons.base.BaseViewModel
import id.co.melmeria.user.commons.data.repository.UserRepository
import id.co.melmeria.user.travel.commons.data.model.AvailableTrip
import id.co.melmeria.user.travel.commons.data.model.City
import id.co.melmeria.user.travel.commons.data.repository.BusRepository
import id.co.melmeria.user.travel.commons.util.DateHelper

import java.util.Calendar

class AvailableTripDetailViewModel(
    private val busRepository: BusRepository,
    userRepository: UserRepository
) : BaseViewModel(userRepository) {
    val selectedAvailableTrip: AvailableTrip? = busRepository.selectedAvailableTrip
    val adult: Int = busRepository.adult
    val origin: City? = busRepository.org
    val destination: City? = busRepository.des
    val doj: String? = busRepository.doj
    var departDate: Calendar
    var arrivalDate: Calendar
    /**
     * This is the first fare entry times the number of adults, for example 150000 × 2 = 300000. It
     * is null when there is no trip or no fares list, and it throws if the list is empty.
     */
    val totalFare: Int? = selectedAvailableTrip?.fares?.get(0)?.toInt()?.times(adult)

    /**
     * Joins all boarding locations in list order, so "A" and "B" give "A\nB". It returns null when
     * there is no trip, no list, or an empty list.
     */
    val departTerminal: String?
        get() {
            var terminal: String? = null
            this.selectedAvailableTrip?.boardingTimes?.let {
                it.forEach { boardingTime ->
                    terminal = if (terminal == null) boardingTime.location else terminal + "\n" + boardingTime.location
                }
            }

            return terminal
        }

    /**
     * This uses the same joining as departTerminal, applied to the dropping points.
     */
    val destinationTerminal: String?
        get() {
            var terminal: String? = null
            this.selectedAvailableTrip?.droppingTimes?.let {
                it.forEach { deopTime ->
                    terminal = if (terminal == null) deopTime.location else terminal + "\n" + deopTime.location
                }
            }

            return terminal
        }

    /**
     * Both instants start at the trip's doj, read as yyyy-MM-dd, then move forward by the first
     * boarding or dropping time in minutes. For example, 480 gives 08:00 that day, and 1500 rolls
     * over to 01:00 the next day.
     */
    init {
        val calendarDepart = Calendar.getInstance()
        calendarDepart.time =
            DateHelper.parseDate(selectedAvailableTrip?.doj ?: "", "yyyy-MM-dd")
        // This throws if there is no trip or no boarding list, and get(0) throws if the list is
        // empty. The same holds for dropping times below.
        calendarDepart.add(Calendar.MINUTE, selectedAvailableTrip?.boardingTimes?.get(0)!!.time)
        this.departDate = calendarDepart

        val calendarArrival = Calendar.getInstance()
        calendarArrival.time =
            DateHelper.parseDate(selectedAvailableTrip?.doj ?: "", "yyyy-MM-dd")
        calendarArrival.add(Calendar.MINUTE, selectedAvailableTrip?.droppingTimes?.get(0)!!.time)
        this.arrivalDate = calendarArrival
    }
}
