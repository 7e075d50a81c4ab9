/*
 * Parses decimal strings to whole numbers, multiplies fares, adds thousands grouping, splits full
 * names at the first space, measures year and month spans, and formats minute counts as HH:mm.
 * Most numeric helpers return -1 instead of throwing, and the formatters return "".
 */
package id.co.melmeria.user.travel.commons.util

import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.floor

class Helper {
    companion object {
        fun parseInt(stringDecimal: String): Int {
            try {
                // The input needs a "."; "150.00" gives 150, but "150" makes indexOf return -1, so
                // substring throws and the result is -1.
                return stringDecimal.substring(0, stringDecimal.indexOf(".")).toInt()
            }catch (ex: Exception){
                return -1
            }
        }

        fun parseLong(stringDecimal: String): Long {
            try {
                // Unlike parseInt, a string without a dot is parsed whole. "1.5" gives 1, and
                // non-numeric text gives -1.
                return if(stringDecimal.contains("."))
                    stringDecimal.substring(0, stringDecimal.indexOf(".")).toLong()
                else stringDecimal.toLong()
            }catch (ex: Exception){
                return -1
            }
        }

        fun calculate(count: Int, fare: String): Int {
            try {
                // A fare without a dot makes parseInt return -1, so the result is -count, not -1.
                return count * parseInt(fare)
            }catch (ex: Exception){
                return -1
            }
        }

        fun thousandSeparator(number: Int): String {
            try {
                // Grouping follows the default locale; 1234567 gives "1,234,567" under US rules.
                return String.format("%,d", number)
            } catch (ex: Exception) {
                return ""
            }
        }

        fun thousandSeparator(number: Long): String {
            try {
                return String.format("%,d", number)
            } catch (ex: Exception) {
                return ""
            }
        }

        fun getFirstName(fullName: String?): String {
            return when {
                fullName == null -> ""
                // The split is at the first space, so "A B C" gives "A" here and "B C" from
                // getLastName. A leading space gives "".
                fullName.contains(" ") -> fullName.substring(0, fullName.indexOf(" "))
                else -> fullName
            }
        }

        fun getLastName(fullName: String?): String {
            return when {
                fullName == null -> ""
                fullName.contains(" ") -> fullName.substring(fullName.indexOf(" ") + 1, fullName.length)
                else -> ""
            }
        }

        fun getRangeYear(endDate: Date, startDate: Date): Int {
            val s = getCalendar(startDate)
            val e = getCalendar(endDate)

            var diff = e.get(Calendar.YEAR) - s.get(Calendar.YEAR)

            // Subtracts a year when the end's month and day come before the start's, so 1 Mar 2000
            // to 1 Mar 2010 gives 10. Time of day is ignored.
            if (s.get(Calendar.MONTH) > e.get(Calendar.MONTH) ||
                s.get(Calendar.MONTH) == e.get(Calendar.MONTH)
                        && s.get(Calendar.DATE) > e.get(Calendar.DATE)
            ) {
                diff--
            }
            return diff
        }

        /**
         * Whole days divided by 30, so 95 days gives 3. The result is negative if startDate is
         * later.
         */
        fun getRangeMonth(endDate: Date, startDate: Date): Long {
            val diff = endDate.time - startDate.time
            return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)/30
        }

        private fun getCalendar(date: Date): Calendar {
            // The calendar uses the device's default time zone.
            val cal = Calendar.getInstance(Locale.US)
            cal.time = date
            return cal
        }

        fun minuteToHourMinute(time: Int): String {
            // Up to 1440, hours are not wrapped: 90 gives "01:30" and 1440 gives "24:00".
            if(time <= 1440){
                return String.format("%02d:%02d",
                TimeUnit.MINUTES.toHours(time.toLong()),
                time.toLong() % TimeUnit.HOURS.toMinutes(1))
            }

            val minutes = time % 60
            // Above 1440 the hours wrap modulo 24, so 1500 minutes gives "01:00".
            val hours = floor((time.toDouble()/60.0)).toInt() % 24
            return String.format("%02d:%02d", hours, minutes)
        }
    }
}
