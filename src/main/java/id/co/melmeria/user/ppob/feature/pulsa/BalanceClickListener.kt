/*
 * Click callback for the balance widget: whatever PutStatus is passed in, it asks the view model
 * to open source-of-funds selection.
 */
package id.co.melmeria.user.ppob.feature.pulsa

import id.co.melmeria.widget.PutStatus
import org.jetbrains.anko.AnkoContext

internal class BalanceClickListener(
	thisWithInlined: AnkoContext<PulsaMainActivity>,
	private val ui: PulsaMainUI,
	uiInlined: AnkoContext<PulsaMainActivity>
)
	: (PutStatus) -> Unit {
	override fun invoke(
		status:
		PutStatus
	) {
		ui.viewModel.goToSelectSOF()
	}
}
