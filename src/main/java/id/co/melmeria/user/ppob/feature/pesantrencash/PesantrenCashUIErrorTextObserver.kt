/*
 * Shows the observed error, resolved with the Anko context, in the text view; a null error or a
 * null resolved text clears it to an empty string.
 */
package id.co.melmeria.user.ppob.feature.pesantrencash

import android.widget.TextView
import androidx.lifecycle.Observer
import id.co.melmeria.util.ErrorWrapper
import org.jetbrains.anko.AnkoContext

class PesantrenCashUIErrorTextObserver(private val textView: TextView, val anko: AnkoContext<*>, val ui: PesantrenCashUI, val uiAnko: AnkoContext<*>): Observer<ErrorWrapper?>{
    override fun onChanged(it: ErrorWrapper?) {
        textView.text = it?.withContext(anko.ctx) ?: ""
    }

}
