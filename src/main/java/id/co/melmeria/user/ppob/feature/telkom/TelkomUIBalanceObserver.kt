/*
 * Shows the chosen source of funds and its balance on the balance view, keeping the EMONEY and PUT
 * display paths apart.
 */
package id.co.melmeria.user.ppob.feature.telkom

import androidx.lifecycle.Observer
import id.co.melmeria.user.model.SOF
import id.co.melmeria.widget.BalanceView
import kotlin.Pair
import org.jetbrains.anko.AnkoContext

internal class TelkomUIBalanceObserver(
    private val balanceView: BalanceView,
    private val anko: AnkoContext<*>,
    private val ui: TelkomUI,
    private val ankoUi: AnkoContext<*>
): Observer<Pair<SOF, String>?> {
    override fun onChanged(sof: Pair<SOF, String>?) {
        // A null pair falls back to the view model's current source and shows a zero balance: 0L
        // for EMONEY, the string "0" for PUT.
        if(sof == null) {
            when(ui.viewModel.sof) {
                SOF.EMONEY -> balanceView.setEmoney(0L)
                SOF.PUT -> balanceView.setPut("0")
            }
        } else {
            when(sof.first) {
                SOF.EMONEY -> balanceView.setEmoney(sof.second)
                SOF.PUT -> balanceView.setPut(sof.second)
            }
        }
    }
}
