/*
 * Reacts to changes of the chosen source of funds by handing the source to the denomination
 * adapter and rewriting the insufficient-balance message. A null source is treated as e-money, and
 * if the list holds no PlnListDenomAdapter, only the message is updated.
 */
package id.co.melmeria.user.ppob.feature.pln

import android.widget.TextView

import androidx.lifecycle.Observer

import id.co.melmeria.user.model.SOF
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.feature.pln.adapter.PlnListDenomAdapter
import id.co.melmeria.widget.PutStatus

import org.jetbrains.anko.AnkoContext

internal class PlnSofObserver(
    private val textInsufficientBalance: TextView,
    private val ankoContext: AnkoContext<PlnActivity>,
    private val ui: PlnUI,
    private val uiContext: AnkoContext<PlnActivity>
) : Observer<SOF?> {
    override fun onChanged(value: SOF?) {
        val sof = value ?: SOF.EMONEY
        (ui.listDenom.adapter as? PlnListDenomAdapter)?.updateSOF(sof)

        // True when the PUT status is ALLOWED or BLOCKED, which selects the message that names the
        // source of funds; any other status gives the generic message.
        val notEnoughBalance =
            ui.viewModel.putStatus == PutStatus.ALLOWED || ui.viewModel.putStatus == PutStatus.BLOCKED

        // Both branches fill the same format string with the chosen source's display name; for
        // PUT, SOF.PUT's text resource goes into ptppob_not_enough_balance_sof.
        val text = if (notEnoughBalance) {
            when (sof) {
                SOF.EMONEY -> {
                    ankoContext.ctx.getString(
                        R.string.ptppob_not_enough_balance_sof,
                        ankoContext.ctx.getString(
                            SOF.EMONEY.textResourceId
                        )
                    )
                }
                SOF.PUT -> {
                    ankoContext.ctx.getString(
                        R.string.ptppob_not_enough_balance_sof,
                        ankoContext.ctx.getString(
                            SOF.PUT.textResourceId
                        )
                    )
                }
            }
        } else {
            ankoContext.ctx.getString(R.string.ptppob_not_enough_balance)
        }

        textInsufficientBalance.text = text
    }
}
