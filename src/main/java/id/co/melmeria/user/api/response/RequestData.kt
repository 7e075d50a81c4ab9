/*
 * Wraps one request data string, nested inside RegistrationResponse.
 */
package id.co.melmeria.user.api.response

data class RequestData(
    val requestData: String
)
