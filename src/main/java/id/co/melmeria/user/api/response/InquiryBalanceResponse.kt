/*
 * Holds a balance-inquiry reply: a required balance, phone number and account number, plus
 * optional balance variants, limits and cash-in figures.
 */
package id.co.melmeria.user.api.response

import com.google.gson.annotations.SerializedName

import id.co.melmeria.user.network.BaseResponse

/**
 * The class and its properties are open, so subclasses can override these fields.
 */
open class InquiryBalanceResponse(
        override val responseMessage: String,
        override val responseCode: String,
        open val balance: Long,
        @SerializedName("balancePUT") open val balancePut: String?,
        @SerializedName("balancePUTReward") open val balancePutReward: String?,
        @SerializedName("balancePUTCashback") open val balancePutCashback: String?,
        @SerializedName("balanceEPIN") open val balanceEpin: String?,
        open val limitBalance: Long?,
        open val maxBalance: Long?,
        open val cashin: Long?,
        open val limitCashin: Long?,
        open val maxCashin: Long?,
        @SerializedName("username") open val mobilePhoneNumber: String,
        open val accountNumber: String
) : BaseResponse()
