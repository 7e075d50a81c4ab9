package id.co.melmeria.user.network

import retrofit2.HttpException

/**
 * Outcome of a backend call: the mapped data, a server error (HTTP status plus the parsed error
 * body or an error built from a business response code), or a local failure such as no
 * connection or an ended session.
 */
sealed class Result<out T> {
    data class Ok<out T>(val data: T) : Result<T>()

    /** [exception]: the HTTP error as it came, its body still readable; null for an error built from a response code. */
    data class Error(val httpCode: Int, val errorResponse: ErrorResponse, val exception: HttpException? = null) : Result<Nothing>()

    /** errorMessage is the text to show when it is not blank; otherwise callers fall back to exception.message. */
    data class Exception(val exception: Throwable, val errorMessage: String = "") : Result<Nothing>()
}
