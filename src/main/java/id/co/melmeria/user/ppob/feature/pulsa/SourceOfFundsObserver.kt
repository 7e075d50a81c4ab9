/*
 * Observer reacting to a change of source of funds: it updates the denomination adapter and
 * rewrites the insufficient-balance message to fit the chosen source.
 */
package id.co.melmeria.user.ppob.feature.pulsa

import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import id.co.melmeria.user.model.SOF
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.feature.pulsa.adapter.PulsaListDenomAdapter
import id.co.melmeria.widget.PutStatus
import org.jetbrains.anko.AnkoContext

internal class SourceOfFundsObserver(
	private val denomList: RecyclerView,
	private val textInsufficientBalance: TextView,
	private val thisWithInlined: AnkoContext<PulsaMainActivity>,
	private val ui: PulsaMainUI,
	uiInlined: AnkoContext<PulsaMainActivity>
)
	: Observer<SOF?> {
	override fun onChanged(sofValue: SOF?) {
		// A null SOF falls back to e-money for both the adapter and the message.
		val sof = sofValue ?: SOF.EMONEY
		(denomList.adapter as? PulsaListDenomAdapter)?.updateSOF(sof)
		// When the PUT status is ALLOWED or BLOCKED, the message names the source, filled from its
		// text resource; any other status gets the generic message.
		textInsufficientBalance.text = if (ui.viewModel.putStatus == PutStatus.ALLOWED ||
				ui.viewModel.putStatus == PutStatus.BLOCKED) {
			// The two branches differ only in which SOF's textResourceId fills the format
			// argument.
			when (sof) {
				SOF.EMONEY -> thisWithInlined.ctx.getString(R.string.ptppob_not_enough_balance_sof,
					thisWithInlined.ctx.getString(SOF.EMONEY.textResourceId))
				SOF.PUT -> thisWithInlined.ctx.getString(R.string.ptppob_not_enough_balance_sof,
					thisWithInlined.ctx.getString(SOF.PUT
						.textResourceId))
			}
		} else {
			thisWithInlined.ctx.getString(R.string.ptppob_not_enough_balance)
		}
	}
}
