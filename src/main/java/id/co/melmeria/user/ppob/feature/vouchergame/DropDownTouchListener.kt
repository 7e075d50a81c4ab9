/*
 * Touch handler for an autocomplete field. Lifting a finger on the end drawable empties the text
 * and consumes the event. Every other touch opens the suggestion drop-down and focuses the field.
 */
package id.co.melmeria.user.ppob.feature.vouchergame

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import id.co.melmeria.widget.InstantAutoCompleteTextView

class DropDownTouchListener(private val instantAutoCompleteTextView: InstantAutoCompleteTextView) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val editText = view as EditText
            // Index 2 is the end compound drawable; tapping it clears the text
            val dropDownArrow = editText.compoundDrawables[2] ?: return false

            // X is relative to the view, so with a 600px wide field and a 48px drawable, any lift
            // at x ≥ 552 counts as a tap on it.
            if (event.x >= (editText.width - dropDownArrow.bounds.width())) {
                with(instantAutoCompleteTextView) {
                    setText("")
                }
                return true
            }
        }

        // Returning false leaves the event to the field's own touch handling as well.
        with(instantAutoCompleteTextView) {
            showDropDown()
            requestFocus()
        }
        return false
    }
}
