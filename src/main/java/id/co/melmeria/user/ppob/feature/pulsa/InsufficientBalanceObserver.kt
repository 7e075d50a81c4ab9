/*
 * Sets textInsufficientBalance's visibility on every emission from the nullable boolean, handing
 * it, null included, to toVisibilityGone for conversion.
 */
package id.co.melmeria.user.ppob.feature.pulsa

import android.widget.TextView
import androidx.lifecycle.Observer
import id.co.melmeria.util.ext.toVisibilityGone

internal class InsufficientBalanceObserver(private val textInsufficientBalance: TextView) :
    Observer<Boolean?> {
    override fun onChanged(b: Boolean?) {
        textInsufficientBalance.visibility = b.toVisibilityGone()
    }
}
