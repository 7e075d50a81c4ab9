/*
 * Request body for querying BPJS auto-debit status, keyed by "username", token and product.
 */
package id.co.melmeria.user.ppob.commons.data.repository.params

import com.google.gson.annotations.SerializedName

data class InfoBpjsAutoDebetParams(
    @SerializedName("username")
    val mobilePhoneNumber: String,
    val token: String,
    val productCode: String,
    val clientId: String
)
