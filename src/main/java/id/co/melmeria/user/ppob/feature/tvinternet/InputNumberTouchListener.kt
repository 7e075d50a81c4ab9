/*
 * Turns a finger lift over the input's right-hand drawable into a clear action that consumes the
 * event. Most other touches open the dropdown and focus the field, and return false so the view
 * still handles them.
 */
package id.co.melmeria.user.ppob.feature.tvinternet

import android.view.MotionEvent
import android.view.View
import android.widget.EditText

import id.co.melmeria.widget.InstantAutoCompleteTextView

class InputNumberTouchListener(
    private val autoComplete: InstantAutoCompleteTextView
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val etAutoComplete = v as EditText
            // compoundDrawables is ordered left, top, right, bottom, so index 2 is the right
            // drawable.
            val drawableRight = 2

            val drawable = etAutoComplete.compoundDrawables[drawableRight]

            // Tapping the right-hand drawable clears the input.
            return if (drawable == null) {
                false
            } else {
                // A 600 px wide field with a 48 px icon clears for x of 552 or more.
                if (event.x >= etAutoComplete.width - drawable.bounds.width()) {
                    autoComplete.setText("")
                    return true
                } else {
                    autoComplete.showDropDown()
                    autoComplete.requestFocus()

                    false
                }
            }
        }

        autoComplete.showDropDown()
        autoComplete.requestFocus()

        return false
    }
}
