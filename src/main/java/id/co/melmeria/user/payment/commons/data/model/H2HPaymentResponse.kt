/*
 * Holds a payment result parsed with Gson. The error fields default to null and the rest to empty
 * strings, and the JSON key error_description fills errorDescription.
 */
package id.co.melmeria.user.payment.commons.data.model

import com.google.gson.annotations.SerializedName

data class H2HPaymentResponse(
    var transactionId: String? = "",
    var transactionDate: String? = "",
    var referenceId: String? = "",
    var responseCode: String? = "",
    var responseMessage: String? = "",
    var receipt: String? = "",
    var error: String? = null,
    @SerializedName("error_description") var errorDescription: String? = null
)
