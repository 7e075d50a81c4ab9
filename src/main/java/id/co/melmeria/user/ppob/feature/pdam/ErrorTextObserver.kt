/*
 * Shows or clears the input field's error text from an observed pair: a string resource id and one
 * integer format argument.
 */
package id.co.melmeria.user.ppob.feature.pdam

import androidx.lifecycle.Observer
import org.jetbrains.anko.AnkoContext
import org.jetbrains.ankox.design._TextInputLayout

internal class ErrorTextObserver(private val textInputLayout: _TextInputLayout,
                                 withAnkoContext: AnkoContext<PdamActivity>,
                                 private val pdamUi: PdamUI,
                                 private val ankoContext: AnkoContext<PdamActivity>) : Observer<Pair<Int, Int>?> {
    override fun onChanged(pair: Pair<Int, Int>?) {
        if (pair != null) {
            val t = textInputLayout.error
            // For example, a pair of a resource id and 5 formats that resource with 5 as its
            // single argument.
            val s = ankoContext.owner.getString(pair.first, pair.second)
            // Only update when the text differs, to avoid re-triggering the error animation
            if (s != t) {
                textInputLayout.error = s
            }
        } else {
            // Null clears the error every time, even when no error is showing.
            textInputLayout.error = null

        }
    }
}
