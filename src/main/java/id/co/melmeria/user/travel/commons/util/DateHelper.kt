/*
 * Converts between Date values and strings and measures time gaps between two Dates. Formatting
 * and parsing build a fresh SimpleDateFormat per call, with the zone defaulting to Asia/Jakarta.
 * Failures never throw: a failed format gives "" and a failed parse gives the current time. The
 * calendar-field getters parse through formatString and then read one Calendar field, returning 0
 * for a null string.
 */
package id.co.melmeria.user.travel.commons.util

import id.co.melmeria.util.ext.getIndonesianLocale
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DateHelper {
    companion object {
        /**
         * Shared formatter instances, all with the locale from getIndonesianLocale, for callers
         * that format or parse directly.
         */
        val dateFormatView =
            SimpleDateFormat("EEEE, d MMM yyyy", getIndonesianLocale())
        val dateFormatViewNoYear =
            SimpleDateFormat("EEEE, d MMM", getIndonesianLocale())
        val dateFormatViewDayAndMonth =
            SimpleDateFormat("d MMM", getIndonesianLocale())
        val dateFormatServer =
            SimpleDateFormat("dd-MMM-yyyy", getIndonesianLocale())
        val dateTimeFormatServer =
            SimpleDateFormat("dd-MMM-yyyy HH:mm", getIndonesianLocale())
        val dateTimeScheduleFormat =
            SimpleDateFormat("yyyy-MM-dd HH:mm", getIndonesianLocale())

        /**
         * Any exception, such as an invalid pattern, makes this return "" instead of throwing.
         */
        fun formatDate(date: Date, pattern: String, locale: String, zone: String? = null): String =
            try {
                val sf = SimpleDateFormat(pattern, Locale(locale))
                sf.timeZone = if (zone != null) TimeZone.getTimeZone(zone) else TimeZone.getTimeZone("Asia/Jakarta")
                sf.format(date)
            } catch (ex: Exception) {
                ""
            }

        /**
         * Parses with the "in" language and the Asia/Jakarta zone.
         */
        fun parseDate(dateString: String, pattern: String) = formatString(dateString, pattern, "in")

        fun formatString(
            dateString: String,
            pattern: String,
            locale: String,
            zone: String? = null
        ): Date =
            try {
                val sf = SimpleDateFormat(pattern, Locale(locale))
                sf.timeZone = if (zone != null) TimeZone.getTimeZone(zone) else TimeZone.getTimeZone("Asia/Jakarta")
                // A null result or any parse failure yields the current time, so callers cannot
                // tell bad input from now.
                sf.parse(dateString) ?: Date()
            } catch (ex: Exception) {
                Date()
            }

        /**
         * Unparseable input is reformatted as the current time rather than reported.
         */
        fun convertDateFormat(dateString: String, inPattern: String, outPattern: String) = formatDate(formatString(dateString, inPattern, "in"), outPattern, "in")

        /**
         * The pattern must take two integer arguments, hours then minutes. Hours wrap at 24, so a
         * 26h30m gap gives 2 and 30. A negative gap gives negative parts, because Kotlin's % keeps
         * the sign.
         */
        fun calculateTimeDifference(date1: Date, date2: Date, pattern: String): String {
            val difference = date2.time - date1.time
            val hoursInMilli = (1000 * 60 * 60).toLong()
            val minutesInMilli = (1000 * 60).toLong()

            val elapsedHours = difference / hoursInMilli % 24
            val elapsedMinutes = difference / minutesInMilli % 60
            return String.format(pattern, elapsedHours, elapsedMinutes)
        }

        /**
         * Same arithmetic as the formatted overload, returned as (hours, minutes).
         */
        fun calculateTimeDifference(date1: Date, date2: Date): Pair<Long, Long> {
            val difference = date2.time - date1.time
            val hoursInMilli = (1000 * 60 * 60).toLong()
            val minutesInMilli = (1000 * 60).toLong()

            val elapsedHours = difference / hoursInMilli % 24
            val elapsedMinutes = difference / minutesInMilli % 60
            return Pair(elapsedHours, elapsedMinutes)
        }

        fun getRangeHour(date1: Date, date2: Date) =
            (date2.time - date1.time) / (1000 * 60 * 60) % 24

        fun getRangeMinute(date1: Date, date2: Date) =
            (date2.time - date1.time) / (1000 * 60) % 60

        /**
         * Calendar.MONTH is zero-based, so January gives 0, the same value a null date gives.
         * Fields are read in the device's default zone, while the parse uses Asia/Jakarta.
         */
        fun getMonthInt(date: String?, pattern: String, locale: String) =
            date?.let {
                val calendar = Calendar.getInstance()
                calendar.time = formatString(date, pattern, locale)
                calendar[Calendar.MONTH]
            } ?: 0

        fun getYearInt(date: String?, pattern: String, locale: String) =
            date?.let {
                val calendar = Calendar.getInstance()
                calendar.time = formatString(date, pattern, locale)
                calendar[Calendar.YEAR]
            } ?: 0

        /**
         * Sunday is 1 and Saturday is 7, so 0 only means a null input.
         */
        fun getDayOfWeek(date: String?, pattern: String, locale: String) =
            date?.let {
                val calendar = Calendar.getInstance()
                calendar.time = formatString(date, pattern, locale)
                calendar[Calendar.DAY_OF_WEEK]
            } ?: 0

        fun getDayOfMonth(date: String?, pattern: String, locale: String) =
            date?.let {
                val calendar = Calendar.getInstance()
                calendar.time = formatString(date, pattern, locale)
                calendar[Calendar.DAY_OF_MONTH]
            } ?: 0
    }
}
