/*
 * Parcelable Gson model of an agency record; the JSON key cityDomicile maps to the city property,
 * and every field may be null.
 */
package id.co.melmeria.user.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AgensiEntity(
    @SerializedName("melmeriaId")
    val melmeriaId: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("cityDomicile")
    val city: String?
) : Parcelable
