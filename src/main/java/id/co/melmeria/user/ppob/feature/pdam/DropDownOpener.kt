/*
 * Opens the autocomplete suggestion list on demand, as a suspend handler called with the
 * triggering view and a show flag.
 */
package id.co.melmeria.user.ppob.feature.pdam

import android.view.View
import id.co.melmeria.widget.InstantAutoCompleteTextView
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.anko.AnkoContext

internal class DropDownOpener(private val instantAutoCompleteTextView: InstantAutoCompleteTextView,
                              withAnkoContext: AnkoContext<PdamActivity>,
                              private val pdamUi: PdamUI,
                              private val ankoContext: AnkoContext<PdamActivity>) {
    suspend operator fun CoroutineScope.invoke(view: View, show: Boolean) {
        // A false flag does nothing, so this handler can open the list but never closes it.
        if (show) {
            // runOnUiThread runs showDropDown on the main thread, whatever dispatcher the
            // coroutine uses.
            ankoContext.owner.runOnUiThread {
                instantAutoCompleteTextView.showDropDown()
            }
        }
    }
}
