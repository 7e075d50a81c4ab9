/*
 * Sets the insufficient-balance TextView's visibility from each emitted, possibly null flag,
 * converted by toVisibilityGone.
 */
package id.co.melmeria.user.ppob.feature.donasi

import android.widget.TextView
import androidx.lifecycle.Observer
import id.co.melmeria.util.ext.toVisibilityGone

class InsufficientBalanceVisibilityObserver(private val textView: TextView) : Observer<Boolean?> {
    override fun onChanged(t: Boolean?) {
        textView.visibility = t.toVisibilityGone()
    }

}
