package id.co.melmeria.user.network

/**
 * Envelope every backend response carries: "00" is success, any other code a business error.
 */
abstract class BaseResponse {
    abstract val responseCode: String
    abstract val responseMessage: String
}
