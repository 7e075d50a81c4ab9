/*
 * Holds credentials and search inputs for a train request, serialized by Gson. departureDate and
 * returnDate are written as tgl_dep and tgl_ret, and the passenger counts adt, chd and inf are
 * strings. As a data class it gets copy and value equality.
 */
package id.co.melmeria.user.travel.commons.data.repository.param

import com.google.gson.annotations.SerializedName

data class TrainParam(
    val clientId: String,
    val username: String,
    val token: String,

    val org: String,
    val des: String,
    val trip: String,

    @SerializedName("tgl_dep")
    val departureDate: String,

    @SerializedName("tgl_ret")
    val returnDate: String?,

    val adt: String,
    val chd: String,
    val inf: String,

    val selectedIDdep: String? = null,
    val selectedIDret: String? = null,

    @SerializedName("train_name_dep")
    val trainNameDep: String? = null,

    @SerializedName("train_name_ret")
    val trainNameRet: String? = null,

    @SerializedName("etd_dep")
    val etdDep: String? = null,

    @SerializedName("etd_ret")
    val etdRet: String? = null,

    @SerializedName("eta_dep")
    val etaDep: String? = null,

    @SerializedName("eta_ret")
    val etaRet: String? = null,
)
