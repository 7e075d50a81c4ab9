package id.co.melmeria.user.model

import android.os.Parcelable
import id.co.melmeria.util.ext.indonesianLocale
import kotlinx.parcelize.Parcelize
import java.text.SimpleDateFormat
import java.util.Date

/**
 * What the transaction-success screen shows: reference number, formatted amount, the receipt
 * and detail texts ("Label:Value;..."), the transaction title, recipient, date, source of funds,
 * and whether the server reported it as still pending. The date defaults to now.
 */
@Parcelize
data class TrxSuccessData(
    val refNo: String,
    val amount: String,
    val receipt: String,
    val data: String,
    val title: String,
    val recipient: String,
    val date: String? = SimpleDateFormat("dd MMM yyyy HH:mm", indonesianLocale).format(Date()),
    val sourceOfFund: String,
    val isPending: Boolean = false
) : Parcelable
