/*
 * Observer that pushes the selected source of funds and its balance into the balance widget.
 */
package id.co.melmeria.user.ppob.feature.pulsa

import androidx.lifecycle.Observer
import id.co.melmeria.user.model.SOF
import id.co.melmeria.widget.BalanceView
import org.jetbrains.anko.AnkoContext

internal class BalanceObserver(
	private val balanceView: BalanceView,
	thisWithInlined: AnkoContext<PulsaMainActivity>,
	private val ui: PulsaMainUI,
	uiInlined: AnkoContext<PulsaMainActivity>
)
	: Observer<Pair<SOF, String>?> {
	override fun onChanged(pair: Pair<SOF, String>?) {
		// A null pair means no balance is known yet, so the view model's current SOF decides which
		// field shows zero; e-money takes a Long while PUT takes a string.
		if (pair == null) {
			when (ui.viewModel.getSOF()) {
				SOF.EMONEY -> balanceView.setEmoney(0L)
				SOF.PUT -> balanceView.setPut("0")
			}
		} else {
			// Otherwise the pair's own SOF picks the setter, and the string value is passed as
			// received.
			val (sof, value) = pair
			when (sof) {
				SOF.EMONEY -> balanceView.setEmoney(value)
				SOF.PUT -> balanceView.setPut(value)
			}
		}
	}
}
