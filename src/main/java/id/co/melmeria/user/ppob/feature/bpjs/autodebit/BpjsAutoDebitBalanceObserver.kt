/*
 * Observer that shows a source-of-funds balance in the BalanceView, picking the emoney or PUT
 * setter by the SOF value each time the observed pair changes.
 */
package id.co.melmeria.user.ppob.feature.bpjs.autodebit

import androidx.lifecycle.Observer
import id.co.melmeria.user.model.SOF
import id.co.melmeria.widget.BalanceView
import org.jetbrains.anko.AnkoContext

internal class BpjsAutoDebitBalanceObserver(private val balanceView: BalanceView, private val ankoContext: AnkoContext<*>, private val ui: BpjsAutoDebitUI, private val uiContext: AnkoContext<*>) : Observer<Pair<SOF, String>?> {
    override fun onChanged(it: Pair<SOF, String>?) {
        if (it == null) {
            // No balance yet: show zero for the currently selected source of funds
            when (ui.viewModel.getSOF()) {
                // Emoney zero is passed as a Long, while PUT zero and the balances below are
                // strings.
                SOF.EMONEY -> balanceView.setEmoney(0L)
                SOF.PUT -> balanceView.setPut("0")
                else -> {}
            }
        } else {
            // The pair's first value picks the setter and its second value is the balance. Any
            // other SOF value leaves the view unchanged.
            when (it.first) {
                SOF.EMONEY -> balanceView.setEmoney(it.second)
                SOF.PUT -> balanceView.setPut(it.second)
                else -> {}
            }
        }

    }
}
