/*
 * Handles touches on the phone-number autocomplete field: lifting a finger on the right-hand
 * drawable clears the input through the view model, while other touches open the suggestion
 * dropdown and focus the field.
 */
package id.co.melmeria.user.ppob.feature.paketdata

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import id.co.melmeria.widget.InstantAutoCompleteTextView
import org.jetbrains.anko.AnkoContext

internal class AutoCompleteTouchListener(
    private val instantAutoCompleteTextView: InstantAutoCompleteTextView,
    private val withContext: AnkoContext<PaketDataActivity>,
    private val paketDataUI: PaketDataUI,

    private val uiContext: AnkoContext<PaketDataActivity>
) : View.OnTouchListener {
    /**
     * Returns true only for a clear tap, which consumes it; every other path returns false so the
     * field's own touch handling still runs.
     */
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val editText = view as EditText
            // index 2 is the right-hand compound drawable
            val drawable = editText.compoundDrawables[2]
            if (drawable == null) {
                return false
            }

            // The hit test measures the drawable's width from the right edge: with a field 400
            // wide and a drawable 48 wide, any x of 352 or more counts as a clear tap.
            if (event.x >= editText.width - drawable.bounds.width()) {
                paketDataUI.viewModel.onClearClicked()

                return true
            }
        }

        instantAutoCompleteTextView.showDropDown()
        instantAutoCompleteTextView.requestFocus()
        return false
    }
}
