/*
 * Auto-debit details: billing number and name are nullable and default to null, and autodebetDate
 * is an Int that defaults to 0.
 */
package id.co.melmeria.user.ppob.commons.data.repository.response

import com.google.gson.annotations.SerializedName

data class InfoBpjsAutoDebet(
    @SerializedName("billingNo")
    val billingNo: String? = null,
    @SerializedName("billingName")
    val billingName: String? = null,
    @SerializedName("autodebetDate")
    val autodebetDate: Int = 0
)
