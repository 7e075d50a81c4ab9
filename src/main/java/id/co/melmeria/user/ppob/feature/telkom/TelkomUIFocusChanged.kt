/*
 * Opens the suggestion dropdown whenever the field gains focus.
 */
package id.co.melmeria.user.ppob.feature.telkom

import android.view.View
import id.co.melmeria.widget.InstantAutoCompleteTextView
import org.jetbrains.anko.AnkoContext

internal suspend fun telkomUIFocusChanged(
    autoCompleteView: InstantAutoCompleteTextView,
    anko: AnkoContext<*>,
    ui: TelkomUI,
    ankoUi: AnkoContext<*>,
    it: View,
    hasFocus: Boolean
) {
    if(hasFocus)
        (ankoUi.owner as TelkomActivity).runOnUiThread {
            autoCompleteView.showDropDown()
        }
}
