/*
 * Handles touches on the autocomplete's text field. Lifting a finger over its right compound
 * drawable empties the text and consumes the event. Other touches open the suggestion list and
 * focus the field.
 */
package id.co.melmeria.user.ppob.feature.bpjs.autodebit

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

import id.co.melmeria.widget.InstantAutoCompleteTextView

internal class AutoCompleteTouchListener(
    private val autoComplete: InstantAutoCompleteTextView
) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        // Every other action (down, move, cancel) also shows the dropdown and requests focus. It
        // returns false, so the view still handles the touch.
        return if (event.action == MotionEvent.ACTION_UP) {
            val editText = v as EditText
            val drawableRight = 2
            // Index 2 of compoundDrawables is the right drawable, in the order left, top, right,
            // bottom. With none set, the up event passes on without showing the dropdown.
            val drawable = editText.compoundDrawables[drawableRight]
                ?: return false

            // A touch on the trailing drawable clears the text
            if (event.x >= editText.width - drawable.bounds.width()) {
                // Example: for a width of 400 and a drawable 48 wide, any x from 352 up clears the
                // text. Returning true consumes the event.
                autoComplete.setText("")
                return true
            }
            autoComplete.showDropDown()
            autoComplete.requestFocus()
            false
        } else {
            autoComplete.showDropDown()
            autoComplete.requestFocus()
            false
        }
    }
}
