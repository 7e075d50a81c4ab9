package id.co.melmeria.util

import id.co.melmeria.user.network.Result

/** The device has no usable network connection. Callers match it both with `is` and by value. */
object NoInternetConnection : Exception("No internet connection")

/** Runs [block] when [InternetUtil] reports a connection, else gives Exception(NoInternetConnection). */
suspend inline fun <T> runIfConnectedOrResultException(block: suspend () -> Result<T>): Result<T> =
    if (InternetUtil.isInternetOn()) block() else Result.Exception(NoInternetConnection)
