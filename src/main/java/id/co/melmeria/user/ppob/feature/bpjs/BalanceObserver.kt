/*
 * Pushes balance updates into a BalanceView, where the pair's first element picks which source of
 * funds is updated and the second is its balance text.
 */
package id.co.melmeria.user.ppob.feature.bpjs

import androidx.lifecycle.Observer
import id.co.melmeria.user.model.SOF
import id.co.melmeria.widget.BalanceView
import org.jetbrains.anko.AnkoContext

internal class BalanceObserver(private val balanceView: BalanceView,
                               withContext: AnkoContext<*>,
                               private val bpjsUi: BpjsUI,
                               uiContext: AnkoContext<BpjsActivity>)
    : Observer<Pair<SOF, String>?> {

    override fun onChanged(t: Pair<SOF, String>?) {
        // A null update carries no SOF, so the target comes from viewModel.getSOF() instead;
        // setEmoney takes a Long zero here but a String below.
        if (t == null) {
            // no balance yet: reset the currently selected source of funds
            when(bpjsUi.viewModel.getSOF()) {
                SOF.EMONEY -> balanceView.setEmoney(0L)
                SOF.PUT -> balanceView.setPut("0")
                else -> {}
            }
        } else {
            // Only EMONEY and PUT reach the view; any other SOF is ignored.
            when(t.first) {
                SOF.EMONEY -> balanceView.setEmoney(t.second)
                SOF.PUT -> balanceView.setPut(t.second)
                else -> {}
            }
        }
    }
}
