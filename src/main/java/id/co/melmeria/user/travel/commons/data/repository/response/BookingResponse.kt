/*
 * Maps a booking reply whose JSON keys are capitalized, pairing each departure value with a
 * matching return value.
 */
package id.co.melmeria.user.travel.commons.data.repository.response

import com.google.gson.annotations.SerializedName

/**
 * Amounts, discounts and NTA values arrive as strings. Every return-leg field is typed nullable,
 * so callers must handle it being absent.
 */
data class BookingResponse(
    val mmid: String,
    val notrx: String,

    @SerializedName("PNRDep")
    val pnrDep: String,

    @SerializedName("PNRRet")
    val pnrRet: String?,

    @SerializedName("TotalAmountDep")
    val totalAmountDep: String,

    @SerializedName("TotalAmountRet")
    val totalAmountRet: String?,

    @SerializedName("DiskonDep")
    val diskonDep: String,

    @SerializedName("DiskonRet")
    val diskonRet: String?,

    @SerializedName("NTADep")
    val ntaDep: String,

    @SerializedName("NTARet")
    val ntaRet: String?
)
