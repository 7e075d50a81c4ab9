/*
 * Shows each observed product name in the text view, and a null value clears it.
 */
package id.co.melmeria.user.ppob.feature.telkom

import android.widget.TextView
import androidx.lifecycle.Observer

internal class TelkomUIProductObserver(private val textProductName: TextView) : Observer<String?> {

    override fun onChanged(it: String?) {
        textProductName.text = it
    }

}
