/*
 * Shows each emitted total string on the TextView as is; a null value leaves it empty.
 */
package id.co.melmeria.user.ppob.feature.donasi

import android.widget.TextView
import androidx.lifecycle.Observer

class TotalDonasiObserver(private val textView: TextView) : Observer<String?> {
    override fun onChanged(t: String?) {
        textView.text = t
    }
}
