/*
 * Keeps the balance widget in step with an observed pair of source of funds and balance text. A
 * non-null pair writes its balance into the slot for the source it names. A null value resets the
 * slot of whichever source the view model currently holds.
 */
package id.co.melmeria.user.ppob.feature.pdam

import androidx.lifecycle.Observer
import id.co.melmeria.user.model.SOF
import id.co.melmeria.widget.BalanceView
import org.jetbrains.anko.AnkoContext

internal class BalanceObserver(private val balanceView: BalanceView,
                               withAnkoContext: AnkoContext<PdamActivity>,
                               private val pdamUi: PdamUI,
                               ankoContext: AnkoContext<PdamActivity>) : Observer<Pair<SOF, String>?> {
    override fun onChanged(pair: Pair<SOF, String>?) {
        if (pair != null) {
            // Sources other than EMONEY and PUT reach the empty branch and leave the view
            // unchanged.
            when (pair.first) {
                SOF.EMONEY -> balanceView.setEmoney(pair.second)
                SOF.PUT -> balanceView.setPut(pair.second)
                else -> {
                }
            }
        } else {
            // No balance received: show zero for the currently selected source of funds
            when (pdamUi.viewModel.getSOF()) {
                // The e-money reset passes a Long while the PUT reset passes the string "0".
                SOF.EMONEY -> balanceView.setEmoney(0L)
                SOF.PUT -> balanceView.setPut("0")
                else -> {
                }
            }
        }
    }
}
