/*
 * Keeps the balance widget in step with a stream of (source of funds, amount) pairs. When the pair
 * is null, the widget is reset to zero. Which setter gets the zero depends on the source the view
 * model currently holds.
 */
package id.co.melmeria.user.ppob.feature.tvinternet

import androidx.lifecycle.Observer

import id.co.melmeria.user.model.SOF
import id.co.melmeria.widget.BalanceView

import org.jetbrains.anko.AnkoContext

/**
 * Observer for balance
 */
@Suppress("ProtectedInFinal", "SpellCheckingInspection")
internal class BalanceObserver(
        private val balanceView: BalanceView,
        private val thisWith: AnkoContext<TvInternetActivity?>,
        private val ui: TvInternetUI,
        private val uiInlined: AnkoContext<TvInternetActivity?>
) : Observer<Pair<SOF, String>?> {

    override fun onChanged(value: Pair<SOF, String>?) {
        // With no value there is no source to read, so getSOF from the view model picks the branch
        // instead, for example PUT gives setPut("0").
        if (value == null) {
            when (ui.viewModel.getSOF()) {
                SOF.EMONEY -> balanceView.setEmoney(0)
                SOF.PUT -> balanceView.setPut("0")
            }
        } else {
            // The pair's own source picks the setter, and its amount is passed on unchanged.
            when (value.first) {
                SOF.EMONEY -> balanceView.setEmoney(value.second)
                SOF.PUT -> balanceView.setPut(value.second)
            }
        }
    }
}
