/*
 * Listens for touches on an autocomplete field: lifting a finger over its right-hand compound
 * drawable clears the text and consumes the event, while other touches open the dropdown, focus
 * the field and pass the event on.
 */
package id.co.melmeria.user.ppob.feature.pln

import android.view.MotionEvent
import android.view.View
import android.widget.EditText

import id.co.melmeria.widget.InstantAutoCompleteTextView

internal class InstantAutoCompleteTouchListener(
    private val autoComplete: InstantAutoCompleteTextView
) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent): Boolean {

        if (event.action == MotionEvent.ACTION_UP) {
            val text = view as EditText
            val drawableRight = 2

            // A lift on a field with no right drawable ends here and skips the dropdown.
            val thisDrawable = text.compoundDrawables[drawableRight] ?: return false

            // A tap on the right-hand drawable clears the input
            if (event.x >= (text.width - thisDrawable.bounds.width())) {
                autoComplete.setText("")
                return true
            }
        }

        autoComplete.showDropDown()
        autoComplete.requestFocus()

        return false
    }

}
