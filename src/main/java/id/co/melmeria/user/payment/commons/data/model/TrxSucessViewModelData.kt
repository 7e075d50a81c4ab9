/*
 * Groups the data for a transaction success view; salinDataList and showMyBooking default to empty
 * and false, so callers may omit them.
 */
package id.co.melmeria.user.payment.commons.data.model

import id.co.melmeria.user.model.SalinData
import id.co.melmeria.user.model.TrxSuccessData

data class TrxSucessViewModelData(
    val trxSuccessData: TrxSuccessData,
    val data: List<Pair<Int, String?>>,
    val salinDataList: List<SalinData> = emptyList(),
    val showMyBooking: Boolean = false
)
