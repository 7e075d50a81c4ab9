/*
 * Shows the source-of-funds balance in the balance widget whenever the observed pair of source and
 * amount text changes.
 */
package id.co.melmeria.user.ppob.feature.paketdata

import androidx.lifecycle.Observer
import id.co.melmeria.user.model.SOF
import id.co.melmeria.widget.BalanceView
import org.jetbrains.anko.AnkoContext

internal class BalanceObserver(
    private val balanceView: BalanceView,
    private val withContext: AnkoContext<PaketDataActivity>,
    private val paketDataUI: PaketDataUI,
    private val uiContext: AnkoContext<PaketDataActivity>
) :
    Observer<Pair<SOF, String>?> {
    override fun onChanged(sofDataBalance: Pair<SOF, String>?) {
        // With no data, the view model's current source is shown as zero, in the argument type
        // each setter takes here.
        if (sofDataBalance == null) {
            when (paketDataUI.viewModel.getSOF()) {
                SOF.EMONEY -> balanceView.setEmoney(0L)
                SOF.PUT -> balanceView.setPut("0")
                else -> Unit /** do nothing. */
            }
        } else {
            val sof = sofDataBalance.first
            // Otherwise the pair's own source picks the setter, and other sources leave the widget
            // as it is.
            when (sof) {
                SOF.EMONEY -> balanceView.setEmoney(sofDataBalance.second)
                SOF.PUT -> balanceView.setPut(sofDataBalance.second)
                else -> Unit /** do nothing. */
            }
        }

    }
}
