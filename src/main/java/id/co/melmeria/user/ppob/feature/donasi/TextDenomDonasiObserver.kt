/*
 * Sets the denomination prompt from an optional error. Null shows the default donasi_pilih_donasi
 * text, and an error whose withContext gives null falls back to that same text.
 */
package id.co.melmeria.user.ppob.feature.donasi

import android.widget.TextView
import androidx.lifecycle.Observer
import id.co.melmeria.user.ppob.R
import id.co.melmeria.util.ErrorWrapper
import org.jetbrains.anko.setTextResource

class TextDenomDonasiObserver(private val textView: TextView) : Observer<ErrorWrapper?> {
    override fun onChanged(t: ErrorWrapper?) {
        if (t == null) textView.setTextResource(R.string.donasi_pilih_donasi)
        else textView.text = t.withContext(textView.context) ?: textView.context.getString(R.string.donasi_pilih_donasi)
    }
}
