/*
 * Opens the input's drop-down only when the input gains focus. The Anko owner must be a
 * PaketDataActivity, whose runOnUiThread runs showDropDown.
 */
package id.co.melmeria.user.ppob.feature.paketdata

import id.co.melmeria.widget.InstantAutoCompleteTextView
import org.jetbrains.anko.AnkoContext

internal fun showDropDownOnFocus(view: InstantAutoCompleteTextView, ankoContext: AnkoContext<*>, hasFocus: Boolean) {
    if (hasFocus) {
        (ankoContext.owner as PaketDataActivity).runOnUiThread {
            view.showDropDown()
        }
    }
}
