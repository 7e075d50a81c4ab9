/*
 * Click callback for the contact button; it ignores the clicked view and the coroutine scope and
 * forwards the tap to the view model's onContactClicked.
 */
package id.co.melmeria.user.ppob.feature.pulsa

import android.view.View
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.anko.AnkoContext

internal class ContactClickListener(
	thisWithInlined: AnkoContext<PulsaMainActivity>,
	private val ui: PulsaMainUI,
	uiInlined: AnkoContext<PulsaMainActivity>
)
	: suspend CoroutineScope.(View?) -> Unit {
	override suspend operator fun invoke(scope: CoroutineScope, view: View?) {
		ui.viewModel.onContactClicked()
	}
}
