/*
 * Clears the input when its trailing icon is tapped, and otherwise opens the suggestion dropdown.
 */
package id.co.melmeria.user.ppob.feature.telkom

import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import id.co.melmeria.widget.InstantAutoCompleteTextView

internal class TelkomUIInputTouchListener(
    private val instantAutoCompleteTextView: InstantAutoCompleteTextView
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val inputView = v as EditText
            // Index 2 is the end drawable; with no icon set, the touch goes unhandled.
            val eraseBtn: Drawable = (inputView.compoundDrawables[2] ?: return false)
            // For example, a width of 600 with a 48-wide icon clears the text when x ≥ 552.
            if (event.x >= inputView.width - eraseBtn.bounds.width()) {
                instantAutoCompleteTextView.setText(null)
                return true
            }
        }

        instantAutoCompleteTextView.showDropDown()
        instantAutoCompleteTextView.requestFocus()
        return false

    }
}
