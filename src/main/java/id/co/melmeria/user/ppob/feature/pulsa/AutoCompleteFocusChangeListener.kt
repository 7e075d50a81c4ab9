/*
 * Focus-change callback for the phone number field: once the field gains focus, it opens the
 * suggestion drop-down, posting the call through the owning activity's UI thread.
 */
package id.co.melmeria.user.ppob.feature.pulsa

import android.view.View
import id.co.melmeria.widget.InstantAutoCompleteTextView
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.anko.AnkoContext

internal class AutoCompleteFocusChangeListener(
	private val instantAutoCompleteTextView: InstantAutoCompleteTextView,
	thisWithInlined: AnkoContext<PulsaMainActivity>,
	private val ui: PulsaMainUI,
	private val uiInlined: AnkoContext<PulsaMainActivity>
)
	: suspend CoroutineScope.(View, Boolean) -> Unit {
	override suspend operator fun invoke(scope: CoroutineScope, view: View, hasFocus: Boolean) {
		// Losing focus does nothing here.
		if (hasFocus) {
			(uiInlined.owner).runOnUiThread {
				instantAutoCompleteTextView.showDropDown()
			}
		}
	}
}
