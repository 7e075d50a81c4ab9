/*
 * Handles touches on an autocomplete field. Lifting a finger over the right-hand compound drawable
 * clears the field, and any other touch opens the suggestion dropdown and focuses the field.
 */
package id.co.melmeria.user.ppob.feature.telcopostpaid

import android.view.MotionEvent
import android.view.View
import android.widget.EditText

import id.co.melmeria.widget.InstantAutoCompleteTextView

internal class ClearIconTouchListener(
    private val autoCompleteTextView: InstantAutoCompleteTextView
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        return when {
            event.action == MotionEvent.ACTION_UP -> {
                val et = v as EditText
                // Index 2 of compoundDrawables is the right drawable. If none is set, the touch
                // goes unhandled and the dropdown is not shown.
                val drawableRight = et.compoundDrawables[2] ?: return false
                // The hit zone is the rightmost strip as wide as the drawable. For a 400 px view
                // and a 48 px icon, any x of 352 or more clears the text.
                return if (event.x >= et.width - drawableRight.bounds.width()) {
                    autoCompleteTextView.setText(null)
                    true
                } else {
                    showDropDownAndFocus()
                    false
                }
            }
            else -> showDropDownAndFocus()
        }
    }

    private fun showDropDownAndFocus(): Boolean {
        autoCompleteTextView.apply {
            showDropDown()
            requestFocus()
        }
        // Returning false leaves the touch for the view's own handling, so typing and cursor
        // placement still work.
        return false
    }
}
