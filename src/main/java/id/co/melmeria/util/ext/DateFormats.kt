package id.co.melmeria.util.ext

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

// Each value is offered as a property and, for callers written against the getter, as a get...()
// function; the property getters carry their own JVM names so the two do not clash.

/** Indonesian (in_ID), for dates, month names and amounts. */
@get:JvmName("indonesianLocale")
val indonesianLocale: Locale = Locale("in", "ID")

fun getIndonesianLocale(): Locale = indonesianLocale

/** Date of birth as the API sends and expects it: 1990-01-31. */
@get:JvmName("dobFormat")
val dobFormat: SimpleDateFormat
    get() = SimpleDateFormat("yyyy-MM-dd", indonesianLocale)

fun getDobFormat(): SimpleDateFormat = dobFormat

/** Date of birth for people: 31 Januari 1990. */
@get:JvmName("readableDobFormat")
val readableDobFormat: SimpleDateFormat
    get() = SimpleDateFormat("d MMMM yyyy", indonesianLocale)

fun getReadableDobFormat(): SimpleDateFormat = readableDobFormat

/** Time of day for people: 08:15. */
@get:JvmName("readableTimeFormat")
val readableTimeFormat: SimpleDateFormat
    get() = SimpleDateFormat("HH:mm", indonesianLocale)

fun getReadableTimeFormat(): SimpleDateFormat = readableTimeFormat

/** Transaction timestamps from the API: 2023-01-31T08:15:00.000+0700. */
@get:JvmName("apiDateFormat")
val apiDateFormat: SimpleDateFormat
    get() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", indonesianLocale)

fun getApiDateFormat(): SimpleDateFormat = apiDateFormat

/** Plain timestamps from the API: 2023-01-31 08:15:00. */
fun getDateTimeFormat(): SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", indonesianLocale)

@get:JvmName("fullYear")
val Calendar.fullYear: Int
    get() = get(Calendar.YEAR)

fun Calendar.getFullYear(): Int = fullYear

/** Month of the year, 0-based as in Calendar. */
@get:JvmName("month")
val Calendar.month: Int
    get() = get(Calendar.MONTH)

fun Calendar.getMonth(): Int = month

/** Day of the month. */
@get:JvmName("date")
val Calendar.date: Int
    get() = get(Calendar.DAY_OF_MONTH)

fun Calendar.getDate(): Int = date

/** Hour of the day, 0-23. */
fun Calendar.getHours(): Int = get(Calendar.HOUR_OF_DAY)

@JvmName("hoursOf")
fun getHours(calendar: Calendar): Int = calendar.getHours()
