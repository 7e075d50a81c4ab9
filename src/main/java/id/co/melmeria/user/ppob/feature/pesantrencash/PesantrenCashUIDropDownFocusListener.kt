/*
 * Opens the autocomplete drop-down whenever the field gains focus, posting the call through the
 * owning activity's runOnUiThread; losing focus does nothing.
 */
package id.co.melmeria.user.ppob.feature.pesantrencash

import android.view.View
import id.co.melmeria.widget.InstantAutoCompleteTextView
import org.jetbrains.anko.AnkoContext

class PesantrenCashUIDropDownFocusListener(private val instantAutoCompleteTextView: InstantAutoCompleteTextView, val anko: AnkoContext<*>, val ui: PesantrenCashUI, val uiAnko: AnkoContext<*>): View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            (uiAnko.owner as PesantrenCashActivity).runOnUiThread {
                instantAutoCompleteTextView.showDropDown()
            }
        }
    }
}
