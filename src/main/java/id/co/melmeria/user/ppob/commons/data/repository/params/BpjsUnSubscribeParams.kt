/*
 * BPJS auto-debit unsubscribe request body, carrying the phone number under the "username" key.
 */
package id.co.melmeria.user.ppob.commons.data.repository.params

import com.google.gson.annotations.SerializedName

data class BpjsUnSubscribeParams(
    @SerializedName("username")
    val mobilePhoneNumber: String,
    val billingNo: String,
    val token: String,
    val productCode: String,
    val clientId: String
)
