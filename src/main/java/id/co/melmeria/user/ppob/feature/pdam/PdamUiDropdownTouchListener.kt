/*
 * Handles touches on the dropdown field: releasing a tap over the end drawable clears the text,
 * while other touches open the suggestions and focus the field.
 */
package id.co.melmeria.user.ppob.feature.pdam

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import id.co.melmeria.widget.InstantAutoCompleteTextView

internal class PdamUiDropdownTouchListener(private val instantAutoCompleteTextView: InstantAutoCompleteTextView) :
    View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val editText = v as EditText
            val drawable = editText.compoundDrawables[2] ?: return false
            // Index 2 is the right drawable; with a width of 600 and a 48-pixel icon, any x of 552
            // or more counts as a hit.
            if (event.x >= editText.width - drawable.bounds.width()) {
                instantAutoCompleteTextView.setText("")
                return true
            }
        }

        instantAutoCompleteTextView.showDropDown()
        instantAutoCompleteTextView.requestFocus()
        return false
    }
}
