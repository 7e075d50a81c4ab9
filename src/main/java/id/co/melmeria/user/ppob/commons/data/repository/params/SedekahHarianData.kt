/*
 * Gson writes mobilePhoneNumber under the JSON key "username" and productCode under "vtype", while
 * token and clientId keep their own names.
 */
package id.co.melmeria.user.ppob.commons.data.repository.params

import com.google.gson.annotations.SerializedName

data class SedekahHarianData(
    @SerializedName("username")
    val mobilePhoneNumber: String,
    val token: String,
    @SerializedName("vtype")
    val productCode: String,
    val clientId: String,
)
