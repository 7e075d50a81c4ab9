/*
 * Shows or clears the input layout's error text from an observed error wrapper, resolved against
 * the Anko context.
 */
package id.co.melmeria.user.ppob.feature.telkom

import androidx.lifecycle.Observer
import id.co.melmeria.util.ErrorWrapper
import org.jetbrains.anko.AnkoContext
import org.jetbrains.ankox.design._TextInputLayout

internal class TelkomUIErrorObserver(
    private val textInputLayout: _TextInputLayout,
    private val anko: AnkoContext<*>,
    private val ui: TelkomUI,
    private val ankoUi: AnkoContext<*>
): Observer<ErrorWrapper?> {
    override fun onChanged(t: ErrorWrapper?) {
        if(t != null) {
            // Assigns only when the resolved text differs, so an unchanged error is not set again.
            if(t.withContext(anko.ctx) != textInputLayout.error)
                textInputLayout.error = t.withContext(anko.ctx)
        } else {
            textInputLayout.error = null
        }
    }
}
