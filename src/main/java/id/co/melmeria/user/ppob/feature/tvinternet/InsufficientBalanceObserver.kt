/*
 * Builds the "not enough balance" message each time the selected source of funds changes. A null
 * source is treated as EMONEY. The view model's putStatus decides the wording. When it is ALLOWED
 * or BLOCKED, the message names the source through a format string. For any other status, a
 * generic message without a source is used.
 */
package id.co.melmeria.user.ppob.feature.tvinternet

import android.widget.TextView

import androidx.lifecycle.Observer

import id.co.melmeria.user.model.SOF
import id.co.melmeria.user.ppob.R
import id.co.melmeria.widget.PutStatus

import org.jetbrains.anko.AnkoContext

/**
 * Observer for insufficient balance text
 */
@Suppress("ProtectedInFinal", "SpellCheckingInspection")
internal class InsufficientBalanceObserver(
        private val textInsufficientBalance: TextView,
        private val thisWith: AnkoContext<TvInternetActivity?>,
        private val ui: TvInternetUI,
        private val uiInlined: AnkoContext<TvInternetActivity?>
) : Observer<SOF?> {

    override fun onChanged(value: SOF?) {
        val sof = value ?: SOF.EMONEY

        val putStatus = ui.viewModel.putStatus
        // Only these two statuses select the source-naming message. Every other PutStatus value
        // falls through to the generic text.
        val insufficientPut = putStatus == PutStatus.ALLOWED || putStatus == PutStatus.BLOCKED

        textInsufficientBalance.text = if (insufficientPut) {
            // Each branch fills the format string's argument with the display name of its own
            // source. For example, PUT inserts the text of SOF.PUT.textResourceId.
            when (sof) {
                SOF.EMONEY -> {
                    thisWith.ctx.getString(
                            R.string.ptppob_not_enough_balance_sof,
                            thisWith.ctx.getString(SOF.EMONEY.textResourceId)
                    )
                }
                SOF.PUT -> {
                    thisWith.ctx.getString(
                            R.string.ptppob_not_enough_balance_sof,
                            thisWith.ctx.getString(SOF.PUT.textResourceId)
                    )
                }
            }
        } else {
            // This is used when the status is neither ALLOWED nor BLOCKED, whatever the source is.
            thisWith.ctx.getString(R.string.ptppob_not_enough_balance)
        }
    }
}
