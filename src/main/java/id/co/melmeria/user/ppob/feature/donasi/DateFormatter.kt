/*
 * Turns a date into dd/MM/yyyy text using the Indonesian locale.
 */
package id.co.melmeria.user.ppob.feature.donasi

import androidx.arch.core.util.Function

import id.co.melmeria.util.ext.indonesianLocale

import java.text.SimpleDateFormat
import java.util.Date

object DateFormatter : Function<Date, String> {
    override fun apply(input: Date): String {
        // A fresh formatter is built on each call because SimpleDateFormat is not thread-safe.
        val formatter = SimpleDateFormat("dd/MM/yyyy", indonesianLocale)
        return formatter.format(input)
    }
}
