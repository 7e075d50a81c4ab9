/*
 * Fills the TextView with the message_donasi_per resource, formatted with each emitted string
 * passed as the format argument.
 */
package id.co.melmeria.user.ppob.feature.donasi

import android.widget.TextView
import androidx.lifecycle.Observer
import id.co.melmeria.user.ppob.R

class TotalDonasiDateObserver(private val textView: TextView) : Observer<String?> {
    override fun onChanged(t: String?) {
        textView.text = textView.context.getString(R.string.message_donasi_per, t)
    }
}
