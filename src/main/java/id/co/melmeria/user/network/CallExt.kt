package id.co.melmeria.user.network

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse

/**
 * Runs the call and applies the response-code rule: a BaseResponse body with code "00" is mapped
 * to Ok; "42", "46" and "48" end the session (DifferentDevice, NotLoggedIn, SessionExpired); any
 * other code becomes Error(200) carrying the code and message. Bodies that are not a BaseResponse
 * are mapped as they are. Non-2xx answers and failures are as in [awaitResultAny].
 */
suspend fun <T, R> Call<T>.awaitResult(mapper: (T) -> R): Result<R> {
    return when (val result = awaitResultAny()) {
        is Result.Ok -> {
            val body = result.data
            val path = request().url.encodedPath
            if (body !is BaseResponse) return mapSafely(body, mapper)
            when (body.responseCode) {
                "00" -> mapSafely(body, mapper)
                "42" -> Result.Exception(DifferentDeviceException(body.responseMessage))
                "46" -> Result.Exception(NotLoggedInException(body.responseMessage))
                "48" -> Result.Exception(SessionExpiredException(body.responseMessage))
                else -> Result.Error(200, defaultError(path, body.responseCode, body.responseMessage))
            }
        }
        is Result.Error -> result
        is Result.Exception -> result
    }
}

/**
 * Runs the call without looking at any response code: a 2xx body is Ok, any other status is
 * Error(httpCode, the parsed error body, the HTTP error), and a transport failure is Exception.
 */
suspend fun <T> Call<T>.awaitResultAny(): Result<T> {
    return try {
        val response = awaitResponse()
        val body = response.body()
        when {
            !response.isSuccessful -> {
                // the body is read once here, and handed on whole in the exception
                val raw = response.errorBody()?.string()
                Result.Error(
                    response.code(),
                    parseError(response.code(), response.message(), raw, request().url.encodedPath),
                    HttpException(Response.error<T>(raw.orEmpty().toResponseBody(response.errorBody()?.contentType()), response.raw()))
                )
            }
            body == null -> Result.Exception(IllegalStateException("Empty response body"))
            else -> Result.Ok(body)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.Exception(e, e.message.orEmpty())
    }
}

/** [awaitResultAny], then the mapper on an Ok body. */
suspend fun <T, R> Call<T>.awaitResultAny(mapper: (T) -> R): Result<R> {
    return when (val result = awaitResultAny()) {
        is Result.Ok -> mapSafely(result.data, mapper)
        is Result.Error -> result
        is Result.Exception -> result
    }
}

@JvmName("awaitResultOf")
suspend fun <T, R> awaitResult(call: Call<T>, mapper: (T) -> R): Result<R> = call.awaitResult(mapper)

@JvmName("awaitResultAnyOf")
suspend fun <T> awaitResultAny(call: Call<T>): Result<T> = call.awaitResultAny()

/**
 * The mapper runs on the main thread, where Retrofit on Android hands over responses: the mappers
 * publish LiveData with setValue.
 */
private suspend fun <T, R> mapSafely(body: T, mapper: (T) -> R): Result<R> = try {
    Result.Ok(withContext(Dispatchers.Main) { mapper(body) })
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    Result.Exception(e, e.message.orEmpty())
}

/**
 * Reads {"status","error"} and, failing those, the BaseResponse keys or the HTTP status line, so a
 * body in either shape gives a usable status and message.
 */
private fun parseError(code: Int, httpMessage: String, raw: String?, path: String): ErrorResponse {
    val json = try {
        raw?.let { JsonParser.parseString(it) }?.takeIf { it.isJsonObject }?.asJsonObject
    } catch (e: Exception) {
        null
    } ?: JsonObject()
    fun field(name: String) = json.get(name)?.takeIf { it.isJsonPrimitive }?.asString
    val message = field("error") ?: field("responseMessage") ?: field("message") ?: httpMessage
    return ErrorResponse(
        status = field("status") ?: field("responseCode") ?: code.toString(),
        error = message,
        message = field("message") ?: message,
        path = field("path") ?: path
    )
}
