/*
 * Helpers shared by the auth repository: a capped, duplicate-free most-recent-first list, Result
 * mapping that passes failures through, and clearing the time of day from a Calendar or epoch
 * millis.
 */
@file:JvmName("AuthRepositoryImplKt")

package id.co.melmeria.user.api

import id.co.melmeria.user.network.Result
import id.co.melmeria.util.ext.date
import id.co.melmeria.util.ext.fullYear
import id.co.melmeria.util.ext.indonesianLocale
import id.co.melmeria.util.ext.month
import java.util.Calendar

// Puts value first, drops duplicates and keeps at most max entries.
fun <T> List<T>.addUnique(value: T, max: Int): List<T> {
    // Insert value at the front before de-duplicating, so a repeated value moves to the front: [b,
    // a, c] plus a with max 2 gives [a, b, a, c], then {a, b, c}, then [a, b].
    val result = toMutableList()
    result.add(0, value)
    return result.toSet().take(max)
}

/**
 * Only Ok is transformed; Error and Exception are returned unchanged, and transform is never
 * called for them.
 */
fun <T, R> Result<T>.map(transform: (T) -> R): Result<R> {
    return when (this) {
        is Result.Ok -> Result.Ok(transform(data))
        is Result.Error -> this
        is Result.Exception -> this
    }
}

fun Calendar.clearTime(): Calendar {
    // The year, month and day are read before clear() because clear() resets every field,
    // including the time of day.
    val year = fullYear
    val monthOfYear = month
    val day = date
    clear()
    set(year, monthOfYear, day)
    return this
}

fun Long.millisClearTime(): Long {
    // Calendar.getInstance with a locale uses the default time zone, so the day boundary is local
    // midnight in that zone.
    val calendar = Calendar.getInstance(indonesianLocale).apply {
        timeInMillis = this@millisClearTime
    }
    return calendar.clearTime().time.time
}
