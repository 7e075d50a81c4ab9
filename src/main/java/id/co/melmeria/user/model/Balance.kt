package id.co.melmeria.user.model

import android.os.Parcelable
import id.co.melmeria.user.utils.ext.toRupiah
import kotlinx.parcelize.Parcelize

/**
 * Wallet balances and limits. The e-money amounts are in rupiah; the PUT balances are display
 * text as the server sends them ("-" when absent). limitBalance and limitCashin are what is
 * still allowed this month.
 */
@Parcelize
data class Balance(
    val balance: Long = 0L,
    val limitBalance: Long = 0L,
    val maxBalance: Long = 0L,
    val cashin: Long = 0L,
    val limitCashin: Long = 0L,
    val maxCashin: Long = 0L,
    val balancePut: String = "-",
    val balancePutReward: String = "-",
    val balancePutCashback: String = "-",
    val balanceEpin: String = "-"
) : Parcelable {

    /**
     * The balance of one source of funds: the source, its amount and its display text. The PUT
     * amount is the whole-number part of balancePut ("1.250,50" gives 1250; "-" gives 0).
     */
    fun filter(sof: SOF): Triple<SOF, Long, String> = when (sof) {
        SOF.EMONEY -> Triple(sof, balance, balance.toRupiah())
        SOF.PUT -> Triple(
            sof,
            balancePut.substringBefore(',').filter { it.isDigit() }.toLongOrNull() ?: 0L,
            balancePut
        )
    }
}
