/*
 * Mirrors a nullable ErrorWrapper stream onto a text input layout's error text, turning each
 * wrapper into text with the activity context.
 */
package id.co.melmeria.user.ppob.feature.telcopostpaid

import androidx.lifecycle.Observer
import id.co.melmeria.util.ErrorWrapper
import org.jetbrains.anko.AnkoContext
import org.jetbrains.ankox.design._TextInputLayout

internal class TelcoPostpaidErrorObserver(
    private val textInputLayout: _TextInputLayout,
    private val thisWithInlined: AnkoContext<TelcoPostpaidActivity>,
    private val ui: TelcoPostpaidUI,
    private val uiInlined: AnkoContext<TelcoPostpaidActivity>
) : Observer<ErrorWrapper?> {
    override fun onChanged(value: ErrorWrapper?) {
        if (value != null) {
            // The error is written only when the resolved text differs from what is shown, so an
            // equal value leaves it untouched, while null clears it.
            if (value.withContext(thisWithInlined.ctx) != textInputLayout.error) {
                textInputLayout.error = value.withContext(thisWithInlined.ctx)
            }
        } else {
            textInputLayout.error = null
        }
    }
}
