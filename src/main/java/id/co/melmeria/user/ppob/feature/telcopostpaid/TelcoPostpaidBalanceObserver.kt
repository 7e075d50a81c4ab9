/*
 * Keeps a BalanceView in step with a stream of (SOF, balance) pairs, sending each value to the PUT
 * or EMONEY display and ignoring any other SOF.
 */
package id.co.melmeria.user.ppob.feature.telcopostpaid

import androidx.lifecycle.Observer
import id.co.melmeria.user.model.SOF
import id.co.melmeria.widget.BalanceView
import org.jetbrains.anko.AnkoContext

internal class TelcoPostpaidBalanceObserver(
    private val balanceView: BalanceView,
    private val thisWithInlined: AnkoContext<TelcoPostpaidActivity>,
    private val ui: TelcoPostpaidUI,
    private val uiInlined: AnkoContext<TelcoPostpaidActivity>
) : Observer<Pair<SOF, String>?> {
    override fun onChanged(pair: Pair<SOF, String>?) {
        if (pair == null) {
            // A null pair falls back to the view model's current SOF and shows zero, as the string
            // "0" for PUT and 0L for EMONEY.
            when (ui.viewModel.getSOF()) {
                SOF.PUT -> balanceView.setPut("0")
                SOF.EMONEY -> balanceView.setEmoney(0L)
                else -> Unit
            }
        } else {
            val (sof, balance) = pair
            when (sof) {
                SOF.PUT -> balanceView.setPut(balance)
                SOF.EMONEY -> balanceView.setEmoney(balance)
                else -> Unit
            }
        }
    }
}
