/*
 * Shows or hides the insufficient-balance warning text from a nullable Boolean LiveData value,
 * passing each value, null included, through toVisibilityGone.
 */
package id.co.melmeria.user.ppob.feature.tvinternet

import android.widget.TextView

import androidx.lifecycle.Observer

import id.co.melmeria.util.ext.toVisibilityGone

class InsufficientBalanceVisibilityObserver(
    private val textInsufficientBalance: TextView
) : Observer<Boolean?> {
    override fun onChanged(t: Boolean?) {
        textInsufficientBalance.visibility = t.toVisibilityGone()
    }
}
