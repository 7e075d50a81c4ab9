/*
 * Focus-change listener that opens the autocomplete suggestion dropdown when the field gains
 * focus.
 */
package id.co.melmeria.user.ppob.feature.bpjs.autodebit

import android.view.View
import id.co.melmeria.widget.InstantAutoCompleteTextView
import org.jetbrains.anko.AnkoContext

internal class BpjsAutoDebitFocusListener(private val autoCompleteView: InstantAutoCompleteTextView, private val ankoContext: AnkoContext<*>, private val ui: BpjsAutoDebitUI, private val uiContext: AnkoContext<*>) : (View, Boolean) -> Unit {
    override fun invoke(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            (uiContext.owner as BpjsAutoDebitActivity).runOnUiThread {
                autoCompleteView.showDropDown()
            }
        }
    }
}
