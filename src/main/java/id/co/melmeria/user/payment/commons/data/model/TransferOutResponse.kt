/*
 * Holds a transfer-out result parsed by Gson: the BaseResponse code and message plus bank,
 * recipient, amount and balance details. The JSON keys username, bankAccountNumber and
 * bankAccountName map to differently named properties.
 */
package id.co.melmeria.user.payment.commons.data.model

import com.google.gson.annotations.SerializedName
import id.co.melmeria.user.network.BaseResponse

/**
 * All transfer details are nullable, so any JSON key that is absent yields null; clientId and
 * inquiryId are private.
 */
data class TransferOutResponse(
    override val responseCode: String,
    override val responseMessage: String,
    @SerializedName("username") val mobileNumber: String?,
    val bankCode: String?,
    val bankName: String?,
    @SerializedName("bankAccountNumber") val recipient: String?,
    @SerializedName("bankAccountName") val recipientName: String?,
    val amount: Long?,
    val fee: Long?,
    val note: String?,
    val receipt: String?,
    val detail: String?,
    val referenceNumber: String?,
    val balance: Long?,
    private val clientId: String?,
    private val inquiryId: String?,
    val transactionDateTime: String? = null
) : BaseResponse()
