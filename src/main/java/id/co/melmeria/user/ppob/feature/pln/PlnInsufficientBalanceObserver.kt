/*
 * Observer that sets the insufficient-balance label's visibility from each emitted Boolean,
 * passing even null through the toVisibilityGone extension.
 */
package id.co.melmeria.user.ppob.feature.pln

import android.widget.TextView

import androidx.lifecycle.Observer

import id.co.melmeria.util.ext.toVisibilityGone

internal class PlnInsufficientBalanceObserver(
    private val textInsufficientBalance: TextView
) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        textInsufficientBalance.visibility = value.toVisibilityGone()
    }
}
