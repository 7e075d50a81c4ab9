/*
 * Sets the insufficient-balance message whenever the chosen source of funds changes, naming the
 * source only when the PUT status is allowed or blocked.
 */
package id.co.melmeria.user.ppob.feature.paketdata

import android.widget.TextView
import androidx.lifecycle.Observer
import id.co.melmeria.user.model.SOF
import id.co.melmeria.user.ppob.R
import id.co.melmeria.widget.PutStatus
import org.jetbrains.anko.AnkoContext

internal class InsufficientBalanceObserver(
    private val textInsufficientBalance: TextView,
    private val withContext: AnkoContext<PaketDataActivity>,
    private val paketDataUI: PaketDataUI,
    private val uiContext: AnkoContext<PaketDataActivity>
) : Observer<SOF?> {
    override fun onChanged(t: SOF?) {
        // A null source is treated as EMONEY, so the named message always has a source to show.
        val sof = t ?: SOF.EMONEY

        val isTypePPOB: Boolean
        isTypePPOB =
            paketDataUI.viewModel.putStatus == PutStatus.ALLOWED || paketDataUI.viewModel.putStatus == PutStatus.BLOCKED

        // For any other PUT status the generic message without a source name is used; otherwise
        // the source's text resource fills the format argument.
        textInsufficientBalance.text = when (isTypePPOB) {
            true -> when (sof) {
                SOF.EMONEY -> withContext.ctx.getString(
                    R.string.ptppob_not_enough_balance_sof,
                    withContext.ctx.getString(SOF.EMONEY.textResourceId)
                )
                SOF.PUT -> withContext.ctx.getString(
                    R.string.ptppob_not_enough_balance_sof,
                    withContext.ctx.getString(SOF.PUT.textResourceId)
                )
            }
            false -> withContext.ctx.getString(R.string.ptppob_not_enough_balance)
        }
    }
}
