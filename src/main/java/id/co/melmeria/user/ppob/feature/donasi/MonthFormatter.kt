/*
 * Formats a Date as its full month name in the Indonesian locale, exposed as an androidx Function.
 */
package id.co.melmeria.user.ppob.feature.donasi

import androidx.arch.core.util.Function

import id.co.melmeria.util.ext.getIndonesianLocale

import java.text.SimpleDateFormat
import java.util.Date

object MonthFormatter : Function<Date, String> {
    override fun apply(date: Date): String =
        SimpleDateFormat("MMMM", getIndonesianLocale()).format(date)
}
