// Stand-in for Anko (org.jetbrains.anko): only the members this app calls.
package org.jetbrains.anko

import android.util.Log

/** Logs to android.util.Log under loggerTag (the class name by default). */
interface AnkoLogger {
    val loggerTag: String
        get() = javaClass.simpleName.ifEmpty { javaClass.name }.take(23)
}

fun AnkoLogger(tag: String): AnkoLogger = object : AnkoLogger {
    override val loggerTag: String = tag.take(23)
}

fun AnkoLogger.debug(message: Any?, thr: Throwable? = null) {
    if (thr == null) Log.d(loggerTag, message.toString()) else Log.d(loggerTag, message.toString(), thr)
}

fun AnkoLogger.debug(message: () -> Any?) {
    Log.d(loggerTag, message().toString())
}

fun AnkoLogger.info(message: Any?, thr: Throwable? = null) {
    if (thr == null) Log.i(loggerTag, message.toString()) else Log.i(loggerTag, message.toString(), thr)
}

fun AnkoLogger.error(message: Any?, thr: Throwable? = null) {
    if (thr == null) Log.e(loggerTag, message.toString()) else Log.e(loggerTag, message.toString(), thr)
}
