/*
 * Shows the monthly total by formatting the message_total_donasi_bulan resource with each emitted
 * string as its argument.
 */
package id.co.melmeria.user.ppob.feature.donasi

import android.widget.TextView
import androidx.lifecycle.Observer
import id.co.melmeria.user.ppob.R

class TotalDonasiInMonthObserver(private val textView: TextView) : Observer<String?> {
    override fun onChanged(t: String?) {
        textView.text = textView.context.getString(R.string.message_total_donasi_bulan, t)
    }
}
