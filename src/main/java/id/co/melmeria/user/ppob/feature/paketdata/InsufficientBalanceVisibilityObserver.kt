/*
 * Shows or hides the insufficient-balance message from each nullable flag, letting
 * toVisibilityGone choose the visibility value.
 */
package id.co.melmeria.user.ppob.feature.paketdata

import android.widget.TextView
import androidx.lifecycle.Observer
import id.co.melmeria.util.ext.toVisibilityGone

internal class InsufficientBalanceVisibilityObserver(private val textInsufficientBalance: TextView) : Observer<Boolean?> {
    override fun onChanged(t: Boolean?) {
        textInsufficientBalance.visibility = toVisibilityGone(t)
    }
}
