/*
 * Switches the currency field between two modes from a LiveData boolean. When the value is true,
 * the field shows an edit icon on the right, and a touch listener turns a release over that icon
 * into enableEditAmount(true). Any other touch focuses the field and is not consumed. When the
 * value is false or null, both the listener and the icon are removed.
 */
package id.co.melmeria.user.ppob.feature.donasi

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.lifecycle.Observer
import id.co.melmeria.user.ppob.R
import id.co.melmeria.widget.IDRCurrencyEditText
import kotlin.TypeCastException
import org.jetbrains.anko.AnkoContext

internal class IdrEditModeObserver(
    val idrCurrencyEditText: IDRCurrencyEditText,
    val withContext: AnkoContext<*>,
    val donasiUI: DonasiUI, val uiContext: AnkoContext<*>
) : Observer<Boolean?> {
    @SuppressLint("ClickableViewAccessibility")
    override fun onChanged(t: Boolean?) {
        if (t == true) {
            idrCurrencyEditText.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_edit,
                0
            )
            idrCurrencyEditText.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent): Boolean {
                    if (event.action == MotionEvent.ACTION_UP) {
                        val editText = v as EditText? ?: throw TypeCastException("null cannot be cast to non-null type android.widget.EditText")
                        // Index 2 of compoundDrawables is the right-hand drawable. If it is
                        // absent, the touch is not consumed. For example, with a width of 600 and
                        // an icon 48 wide, a release at x of 552 or more counts as hitting the
                        // icon.
                        val drawableEdit =
                            editText.compoundDrawables[2] ?: return false

                        // A tap on the right-hand edit icon switches on manual amount editing
                        if (event.x >= editText.width - drawableEdit.bounds.width()) {
                            donasiUI.viewModel.enableEditAmount(true)
                            return true
                        }
                    }
                    // Every event except a release on the icon reaches this line, including
                    // ACTION_DOWN. Returning false lets normal editing go on.
                    idrCurrencyEditText.requestFocus()
                    return false
                }

            })

        } else {
            idrCurrencyEditText.setOnTouchListener(null)
            idrCurrencyEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }
}
