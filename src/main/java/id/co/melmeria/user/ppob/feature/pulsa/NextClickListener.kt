/*
 * Click callback for the next button; it ignores its arguments and hands the tap to the view
 * model's onNextClicked.
 */
package id.co.melmeria.user.ppob.feature.pulsa

import android.view.View
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.anko.AnkoContext

internal class NextClickListener(
	thisWithInlined: AnkoContext<PulsaMainActivity>,
	private val ui: PulsaMainUI,
	uiInlined: AnkoContext<PulsaMainActivity>
)
	: suspend CoroutineScope.(View?) -> Unit {
	override suspend operator fun invoke(scope: CoroutineScope, view: View?) {
		ui.viewModel.onNextClicked()
	}
}
