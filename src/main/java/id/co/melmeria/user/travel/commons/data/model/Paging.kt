/*
 * Gson fills the prev, self and next links of a paged response from JSON fields of the same names;
 * each may be null.
 */
package id.co.melmeria.user.travel.commons.data.model

import com.google.gson.annotations.SerializedName

data class Paging(
    @SerializedName("prev") val prev: String?,
    @SerializedName("self") val self: String?,
    @SerializedName("next") val next: String?
)
