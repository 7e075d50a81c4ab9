/*
 * Models one train wagon from JSON, with Gson mapping snake_case keys and avl held as a list of
 * string lists.
 */
package id.co.melmeria.user.travel.commons.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson reads seats under its own name because it has no SerializedName, and seats is null when
 * absent.
 */
data class Wagon(
    @SerializedName("kode_wagon")
    val kodeWagon: String,

    @SerializedName("no_wagon")
    val noWagon: String,

    @SerializedName("jml_row")
    val jmlRow: Int,

    @SerializedName("jml_col")
    val jmlCol: Int,

    @SerializedName("avl")
    val avl: List<List<String>>,

    val seats: List<Seat>?
) : Serializable
