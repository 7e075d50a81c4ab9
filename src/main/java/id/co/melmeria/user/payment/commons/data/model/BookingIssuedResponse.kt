/*
 * Holds the result of an issued booking as parsed by Gson, where SerializedName maps the
 * capitalized JSON keys to camel-case properties.
 */
package id.co.melmeria.user.payment.commons.data.model

import com.google.gson.annotations.SerializedName

/**
 * Amounts stay strings, and the return amount, receipt and time may be null.
 */
data class BookingIssuedResponse(
    val notrx: String,
    @SerializedName("PNRDep") val pnrDep: String,
    @SerializedName("TotalAmountDep") val totalAmountDep: String,
    @SerializedName("TotalAmountRet") val totalAmountRet: String?,
    val receipt: String?,
    val transactionDateTime: String?
)
