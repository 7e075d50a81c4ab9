/*
 * Holds one calendar entry whose properties other code can read but, apart from month and year,
 * cannot assign.
 */
package id.co.melmeria.user.travel.commons.data.model

class EventsCalendar{
    var isActive: Boolean? = null
        private set
    var id: Int = 0
        private set
    var holidayDate: String? = null
        private set
    val month: Int? = 0
    /**
     * year takes month's value when the object is created, so both start at 0.
     */
    val year: Int? = month
    var notesId: String? = null
        private set
    var notesEn: String? = null
        private set

}
