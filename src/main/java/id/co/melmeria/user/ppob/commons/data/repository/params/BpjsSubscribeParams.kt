/*
 * BPJS auto-debit subscribe request body; Gson sends mobilePhoneNumber as "username", every other
 * field under its own name.
 */
package id.co.melmeria.user.ppob.commons.data.repository.params

import com.google.gson.annotations.SerializedName

data class BpjsSubscribeParams(
    @SerializedName("username")
    val mobilePhoneNumber: String,
    val billingNo: String,
    val billingName: String,
    val autodebetDate: Int,
    val token: String,
    val productCode: String,
    val clientId: String,
    val put: Int,
    val password: String
)
