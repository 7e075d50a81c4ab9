/*
 * Opens the number field's suggestion drop-down whenever the watched view becomes visible; hiding
 * the view does nothing.
 */
package id.co.melmeria.user.ppob.feature.pln

import android.view.View

import id.co.melmeria.widget.InstantAutoCompleteTextView

import org.jetbrains.anko.AnkoContext

internal class PlnDropDownVisibilityHandler(
    private val autoCompleteTextView: InstantAutoCompleteTextView,
    private val ankoContext: AnkoContext<PlnActivity>,
    private val ui: PlnUI,
    private val uiContext: AnkoContext<PlnActivity>
) {
    fun onVisibilityChanged(changedView: View, visible: Boolean) {
        if (visible) {
            // Goes through the activity's runOnUiThread so that the drop-down is shown from the UI
            // thread.
            uiContext.owner.runOnUiThread {
                autoCompleteTextView.showDropDown()
            }
        }
    }
}
