/*
 * Builds a Balance from a balance inquiry response. It resolves the caps first, then derives the
 * remaining balance and cash-in from them, and replaces any missing display strings with "-".
 */
package id.co.melmeria.user.api

import id.co.melmeria.user.api.response.InquiryBalanceResponse
import id.co.melmeria.user.model.Balance

class InquiryBalanceMapperAlt(
    private val defaultMaxBalance: Long
) : (InquiryBalanceResponse) -> Balance {
    override fun invoke(response: InquiryBalanceResponse): Balance = response.run {
        val responseMaxBalance = this.maxBalance
        // Only a positive maxBalance is used; a null, zero or negative value yields
        // defaultMaxBalance.
        val maxBalance
                = when {
            responseMaxBalance == null -> {
                defaultMaxBalance
            }
            responseMaxBalance > 0L -> responseMaxBalance
            else -> defaultMaxBalance
        }
        val cashin =  this.cashin ?: 0L
        val responseMaxCashin = this.maxCashin
        // Zero is a valid cash-in cap here; only a null or negative value falls back to 20000000.
        val maxCashin = when {
            responseMaxCashin == null -> 20000000L
            responseMaxCashin >= 0L -> responseMaxCashin
            else -> 20000000L
        }
        val balance = this.balance
        val limitBalance = this.limitBalance
        // A server limit of zero or more is taken as is; otherwise the remainder is computed, so
        // maxBalance 5000000 with balance 1200000 leaves 3800000.
        val remainingSaldo = when {
            limitBalance == null -> {
                maxBalance - this.balance
            }
            limitBalance >= 0 -> limitBalance
            else -> maxBalance - this.balance
        }
        val limitCashin = this.limitCashin
        // A null or negative limitCashin falls back to maxCashin - cashin, where a missing cashin
        // has already been counted as 0.
        val remainingCashin = when {
            limitCashin == null -> {
                maxCashin - cashin
            }
            limitCashin >= 0 -> limitCashin
            else -> maxCashin - cashin
        }
        val avaiValue = this.balancePut?:"-"
        val balanceCashback = this.balancePutCashback?:"-"
        val balancePutReward = this.balancePutReward?:"-"
        val balanceEpin = this.balanceEpin?:"-"


        Balance(
            balance, remainingSaldo, maxBalance, cashin, remainingCashin, maxCashin, avaiValue,
            balancePutReward, balanceCashback, balanceEpin
        )
    }
}
