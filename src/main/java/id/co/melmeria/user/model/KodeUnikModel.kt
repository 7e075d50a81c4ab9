package id.co.melmeria.user.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Holds one record of amount, code, bank account and expiry strings; Gson fills id from the
 * kodeuniq_id key, status stays mutable, and createdAt and note may be null.
 */
data class KodeUnikModel(

    @SerializedName("kodeuniq_id")
    val id : String,
    val amount: String,
    val uniqCode: String,
    var status: String,
    val statusLabel: String,
    val color: String,
    val bank: String,
    val bankName: String,
    val accountNumber: String,
    val accountName: String,
    val expireDate: String,
    val createdAt: String?,
    val note: String?,
    val fillForm: Int
) : Serializable
