/*
 * Parcelable Gson bank entry; bankName reads from either "bankName" or "name" in JSON, and fields
 * default to empty or false.
 */
package id.co.melmeria.user.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Bank(
        @SerializedName("bankCode")
        val bankCode: String = "",
        @SerializedName(value = "bankName", alternate = ["name"])
        val bankName: String = "",
        @SerializedName("isActive")
        val isActive: Boolean = false
) : Parcelable
