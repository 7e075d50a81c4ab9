/*
 * Builds the text watcher for the phone number field: every edited text goes to the view model,
 * and emptying the field opens the suggestion drop-down.
 */
package id.co.melmeria.user.ppob.feature.pulsa

import id.co.melmeria.widget.InstantAutoCompleteTextView
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.sdk27.coroutines.__TextWatcher

internal class PhoneNumberTextWatcher(
	private val instantAutoCompleteTextView: InstantAutoCompleteTextView,
	thisWithInlined: AnkoContext<PulsaMainActivity>,
	private val ui: PulsaMainUI,
	uiInlined: AnkoContext<PulsaMainActivity>
)
	: (__TextWatcher) -> Unit {
	override fun invoke(watcher: __TextWatcher) {
		watcher.afterTextChanged {
			ui.viewModel.onPhoneNumberChanged(it)
			// A null text fails this length check, so only an empty text shows the drop-down.
			if (it?.length == 0) instantAutoCompleteTextView.showDropDown()
		}
	}
}
