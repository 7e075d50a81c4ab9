package id.co.melmeria.user.ppob.feature.pesantrencash

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import id.co.melmeria.widget.InstantAutoCompleteTextView

class PesantrenCashUICreateViewTouchListener(private val instantAutoCompleteTextView: InstantAutoCompleteTextView): View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val editText = v as EditText
            // compoundDrawables is ordered left, top, right, bottom, so index 2 is the right icon.
            val drawable = editText.compoundDrawables[2]
                ?: // editText does not have a right drawable
                return false
            // Width is measured back from the right edge: with width 500 and icon width 48, an x
            // of 452 or more clears the text.
            if (event.x >= editText.width - drawable.bounds.width()) {
                instantAutoCompleteTextView.setText("")
                return true
            }
        }
        // Any other event opens the dropdown and returns false, so the field still handles the
        // touch.
        instantAutoCompleteTextView.showDropDown()
        instantAutoCompleteTextView.requestFocus()
        return false
    }
}
