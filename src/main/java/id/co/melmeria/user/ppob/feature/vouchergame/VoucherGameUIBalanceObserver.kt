/*
 * Pushes balance updates from an observed SOF-and-amount pair into a BalanceView. The SOF value
 * chooses which of the view's setters gets the amount.
 */
package id.co.melmeria.user.ppob.feature.vouchergame

import androidx.lifecycle.Observer

import id.co.melmeria.user.model.SOF
import id.co.melmeria.widget.BalanceView

import org.jetbrains.anko.AnkoContext

class VoucherGameUIBalanceObserver(
    val balanceView: BalanceView,
    val ankoContext: AnkoContext<*>,
    val ui: VoucherGameUI,
    val uiContext: AnkoContext<*>
) : Observer<Pair<SOF, String>?> {
    override fun onChanged(balance: Pair<SOF, String>?) {
        // A null update zeroes whichever display matches the view model's current SOF. Note that
        // setEmoney takes a number here while setPut takes a string. Any other SOF leaves the view
        // unchanged.
        if (balance == null) {
            when (ui.viewModel.getSOF()) {
                SOF.EMONEY -> balanceView.setEmoney(0)
                SOF.PUT -> balanceView.setPut("0")
                else -> {
                }
            }
            return
        }
        // On a non-null pair, the first item picks the setter and the second, a string, is passed
        // through unchanged.
        when (balance.first) {
            SOF.EMONEY -> balanceView.setEmoney(balance.second)
            SOF.PUT -> balanceView.setPut(balance.second)
            else -> {
            }
        }
    }
}
