/*
 * Observer that writes the current error, resolved to text with the Anko context, into one
 * TextView.
 */
package id.co.melmeria.user.ppob.feature.bpjs.autodebit

import android.widget.TextView
import androidx.lifecycle.Observer
import id.co.melmeria.util.ErrorWrapper
import org.jetbrains.anko.AnkoContext

internal class BpjsAutoDebitErrorObserver(private val textView: TextView, private val ankoContext: AnkoContext<*>, private val ui: BpjsAutoDebitUI, private val uiContext: AnkoContext<*>) : Observer<ErrorWrapper?> {
    override fun onChanged(it: ErrorWrapper?) {
        // A null error, or a null result from withContext, clears the text to an empty string.
        textView.setText(it?.withContext(ankoContext.ctx) ?: "")
    }
}
