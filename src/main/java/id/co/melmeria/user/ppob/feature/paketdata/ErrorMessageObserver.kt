/*
 * Shows the latest error in a text view, turning it into text with the activity as context; a null
 * error clears the text to empty.
 */
package id.co.melmeria.user.ppob.feature.paketdata

import android.widget.TextView
import androidx.lifecycle.Observer
import id.co.melmeria.util.ErrorWrapper
import org.jetbrains.anko.AnkoContext

internal class ErrorMessageObserver(
    private val textView: TextView,
    private val withContext: AnkoContext<PaketDataActivity>,
    private val paketDataUI: PaketDataUI,
    private val uiContext: AnkoContext<PaketDataActivity>
) : Observer<ErrorWrapper?> {
    override fun onChanged(error: ErrorWrapper?) {
        textView.text = error?.withContext(uiContext.owner) ?: ""
    }
}
