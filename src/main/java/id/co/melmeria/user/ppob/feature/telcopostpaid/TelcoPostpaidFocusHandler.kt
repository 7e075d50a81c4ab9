/*
 * Opens the suggestion drop-down of an auto-complete field when the field gains focus, posting the
 * call to the owning activity's UI thread.
 */
package id.co.melmeria.user.ppob.feature.telcopostpaid

import android.view.View
import id.co.melmeria.widget.InstantAutoCompleteTextView
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.anko.AnkoContext

internal class TelcoPostpaidFocusHandler(
    private val textView: InstantAutoCompleteTextView,
    private val thisWithInlined: AnkoContext<TelcoPostpaidActivity>,
    private val ui: TelcoPostpaidUI,
    private val uiInlined: AnkoContext<TelcoPostpaidActivity>
) {
    suspend fun invoke(`$this$onFocusChange`: CoroutineScope, v: View, hasFocus: Boolean) {
        // Losing focus does nothing, and the drop-down stays as it is.
        if (hasFocus) {
            (uiInlined.owner as TelcoPostpaidActivity).runOnUiThread {
                textView.showDropDown()
            }
        }
    }
}
