/*
 * Mirrors a LiveData of (source of funds, balance text) pairs into a BalanceView, routing the text
 * to the e-money or PUT slot that the pair names; a null emission zeroes whichever source the view
 * model currently reports.
 */
package id.co.melmeria.user.ppob.feature.pln

import androidx.lifecycle.Observer

import id.co.melmeria.user.model.SOF
import id.co.melmeria.widget.BalanceView

import kotlin.Pair

import org.jetbrains.anko.AnkoContext

internal class PlnBalanceObserver(
    private val balanceView: BalanceView,
    private val ankoContext: AnkoContext<PlnActivity>,
    private val ui: PlnUI,
    private val uiContext: AnkoContext<PlnActivity>
) : Observer<Pair<SOF, String>?> {
    override fun onChanged(it: Pair<SOF, String>?) {
        // A null emission carries no source, so the source to reset is read from the view model
        // instead.
        if (it == null) {
            when (ui.viewModel.getSOF()) {
                SOF.EMONEY -> {
                    balanceView.setEmoney(0L)
                }
                SOF.PUT -> {
                    balanceView.setPut("0")
                }
            }
        } else {
            when (it.first) {
                SOF.EMONEY -> {
                    balanceView.setEmoney(it.second)
                }
                SOF.PUT -> {
                    balanceView.setPut(it.second)
                }
            }
        }
    }
}
