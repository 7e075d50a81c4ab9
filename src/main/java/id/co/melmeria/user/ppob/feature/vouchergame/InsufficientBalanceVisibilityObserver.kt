/*
 * Observer that shows or hides the insufficient-balance message from a Boolean flag; a null value
 * is passed on to toVisibilityGone rather than skipped.
 */
package id.co.melmeria.user.ppob.feature.vouchergame

import android.widget.TextView
import androidx.lifecycle.Observer
import id.co.melmeria.util.ext.toVisibilityGone

class InsufficientBalanceVisibilityObserver<T>(
    private val textInsufficientBalance: TextView
) : Observer<Boolean?> {

    override fun onChanged(isInsufficient: Boolean?) {
        textInsufficientBalance.visibility = isInsufficient.toVisibilityGone()
    }
}
