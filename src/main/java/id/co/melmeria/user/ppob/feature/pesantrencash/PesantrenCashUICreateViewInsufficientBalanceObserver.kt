/*
 * Observes a nullable flag and sets the insufficient-balance text's visibility to what
 * toVisibilityGone yields for it, null included, on every change.
 */
package id.co.melmeria.user.ppob.feature.pesantrencash

import android.widget.TextView
import androidx.lifecycle.Observer
import id.co.melmeria.util.ext.toVisibilityGone

class PesantrenCashUICreateViewInsufficientBalanceObserver(private val textInsufficientBalance: TextView): Observer<Boolean?> {
    override fun onChanged(it: Boolean?) {
        textInsufficientBalance.visibility = it.toVisibilityGone()
    }
}
