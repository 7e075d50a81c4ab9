package id.co.melmeria.user.payment.features.confirmation

import id.co.melmeria.user.model.TrxSuccessData
import id.co.melmeria.util.ext.indonesianLocale
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The confirmation view models give TrxSuccessData the transaction time as the Date parsed from
 * the API; the success screen shows it as text, in the same "dd MMM yyyy HH:mm" form as the
 * data class's default of now.
 */
fun TrxSuccessData(
    refNo: String,
    amount: String,
    receipt: String,
    data: String,
    title: String,
    recipient: String,
    date: Date,
    sourceOfFund: String,
    isPending: Boolean = false
): TrxSuccessData = TrxSuccessData(
    refNo, amount, receipt, data, title, recipient,
    SimpleDateFormat("dd MMM yyyy HH:mm", indonesianLocale).format(date), sourceOfFund, isPending
)
