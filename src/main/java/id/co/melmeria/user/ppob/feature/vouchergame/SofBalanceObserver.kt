/*
 * Rewrites the insufficient-balance text whenever the source of funds changes, reading the PUT
 * status from the view model on each call. A null source counts as EMONEY. With a known PUT status
 * the text is ptppob_not_enough_balance_sof filled with that source's own label; otherwise the
 * plain ptppob_not_enough_balance message is used.
 */
package id.co.melmeria.user.ppob.feature.vouchergame

import android.widget.TextView
import androidx.lifecycle.Observer
import id.co.melmeria.user.model.SOF
import id.co.melmeria.user.ppob.R
import id.co.melmeria.widget.PutStatus
import org.jetbrains.anko.AnkoContext

class SofBalanceObserver<T>(private val textInsufficientBalance: TextView,
                            private val ankoContext: AnkoContext<*>,
                            private val ui: VoucherGameUI,
                            private val uiContext: AnkoContext<*>) :
    Observer<SOF?> {

    override fun onChanged(sof: SOF?) {
        val finalSof = sof ?: SOF.EMONEY
        // The message names the source of funds only when a PUT status is known
        val isBalanceNotEnough =
            ui.viewModel.putStatus == PutStatus.ALLOWED ||
                    ui.viewModel.putStatus == PutStatus.BLOCKED

        textInsufficientBalance.text = if (isBalanceNotEnough) {
            // Both branches use the same format string and differ only in the inserted label; the
            // when must cover every SOF constant because it is used as an expression.
            when (finalSof) {
                SOF.EMONEY -> ankoContext.ctx
                    .getString(R.string.ptppob_not_enough_balance_sof,
                               ankoContext.ctx.getString(SOF.EMONEY.textResourceId))
                SOF.PUT -> ankoContext.ctx
                    .getString(R.string.ptppob_not_enough_balance_sof,
                               ankoContext.ctx.getString(SOF.PUT.textResourceId))
            }
        } else {
            ankoContext.ctx.getString(R.string.ptppob_not_enough_balance)
        }
    }
}
