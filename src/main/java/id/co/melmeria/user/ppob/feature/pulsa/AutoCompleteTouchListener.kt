/*
 * Touch handler for the phone number field that treats a finger lift over the right-hand compound
 * drawable as a clear tap, and otherwise opens the suggestion drop-down and requests focus.
 */
package id.co.melmeria.user.ppob.feature.pulsa

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import id.co.melmeria.widget.InstantAutoCompleteTextView
import org.jetbrains.anko.AnkoContext

internal class AutoCompleteTouchListener(
	private val instantAutoCompleteTextView: InstantAutoCompleteTextView,
	thisWithInlined: AnkoContext<PulsaMainActivity>,
	private val ui: PulsaMainUI,
	uiInlined: AnkoContext<PulsaMainActivity>
)
	: View.OnTouchListener {
	override fun onTouch(view: View?, event: MotionEvent?): Boolean {
		if (event?.action == MotionEvent.ACTION_UP) {
			// Precondition: the listener must be attached to an EditText, since the cast is
			// unchecked.
			val text = view as EditText
			// a tap on the right compound drawable clears the input
			val drawable = text.compoundDrawables[2] ?: return false
			// Example: in a 300 px wide field with a 40 px icon, a lift at x >= 260 counts as a
			// clear tap.
			if (event.x >= (text.width - drawable.bounds
					.width())) {
				ui.viewModel.onClearClicked()
				// Returning true consumes the event, so the drop-down is not opened.
				return true
			}
		}
		instantAutoCompleteTextView.showDropDown()
		instantAutoCompleteTextView.requestFocus()
		// Returning false lets the view still handle the touch itself.
		return false
	}
}
