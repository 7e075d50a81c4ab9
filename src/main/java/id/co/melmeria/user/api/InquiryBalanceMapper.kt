/*
 * Turns a balance inquiry response into a Balance, filling missing or out-of-range limits with
 * fallbacks and missing text fields with "-". The caps are resolved first because the remaining
 * amounts are derived from them.
 */
package id.co.melmeria.user.api

import id.co.melmeria.user.api.response.InquiryBalanceResponse
import id.co.melmeria.user.model.Balance

class InquiryBalanceMapper(
    private val defaultMaxBalance: Long
) : (InquiryBalanceResponse) -> Balance {
    override fun invoke(response: InquiryBalanceResponse): Balance = response.run {
        val responseMaxBalance = this.maxBalance
        // A zero or negative cap counts as missing, so only a positive response value replaces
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
        // Unlike the balance cap, zero is accepted here, and only a null or negative value falls
        // back to 20000000.
        val maxCashin = when {
                    responseMaxCashin == null -> 20000000L
                    responseMaxCashin >= 0L -> responseMaxCashin
                    else -> 20000000L
        }
        val balance = this.balance
        val limitBalance = this.limitBalance
        // A non-negative limitBalance is used as is; otherwise the headroom is maxBalance minus
        // balance, for example 10000000 - 2500000 = 7500000.
        val remainingSaldo = when {
            limitBalance == null -> {
                maxBalance - this.balance
            }
            limitBalance >= 0 -> limitBalance
            else -> maxBalance - this.balance
        }
        val limitCashin = this.limitCashin
        // Cash-in follows the same rule: with limitCashin null, maxCashin 20000000 and cashin
        // 5000000, the result is 15000000.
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
