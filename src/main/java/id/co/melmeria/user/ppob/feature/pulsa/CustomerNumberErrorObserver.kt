/*
 * Observer that mirrors the view model's customer number error onto the text input layout,
 * resolving the wrapped message with the activity context.
 */
package id.co.melmeria.user.ppob.feature.pulsa

import androidx.lifecycle.Observer
import id.co.melmeria.util.ErrorWrapper
import org.jetbrains.anko.AnkoContext
import org.jetbrains.ankox.design._TextInputLayout

internal class CustomerNumberErrorObserver(
	private val textInputLayout: _TextInputLayout,
	private val thisWithInlined: AnkoContext<PulsaMainActivity>,
	private val ui: PulsaMainUI,
	uiInlined: AnkoContext<PulsaMainActivity>
)
	: Observer<ErrorWrapper?> {
	override fun onChanged(wrapper: ErrorWrapper?) {
		if (wrapper != null) {
			// The error is only reassigned when the resolved text differs from the one shown, so
			// an unchanged message is not set again.
			if (wrapper.withContext(thisWithInlined.ctx) != textInputLayout.error)
				textInputLayout.error = wrapper.withContext(thisWithInlined.ctx)
		} else {
			// A null wrapper clears the error.
			textInputLayout.error = null
		}
	}
}
