/*
 * Shows the current error from a LiveData in a TextView, turning it into text with the activity
 * context; a null error clears the text to empty.
 */
package id.co.melmeria.user.ppob.feature.pln

import android.widget.TextView

import androidx.lifecycle.Observer

import id.co.melmeria.util.ErrorWrapper

import org.jetbrains.anko.AnkoContext

internal class PlnErrorObserver(
    private val textView: TextView,
    private val ankoContext: AnkoContext<PlnActivity>,
    private val ui: PlnUI,
    private val uiContext: AnkoContext<PlnActivity>
) : Observer<ErrorWrapper?> {
    override fun onChanged(it: ErrorWrapper?) {
        textView.text = it?.withContext(ankoContext.ctx) ?: ""
    }
}
