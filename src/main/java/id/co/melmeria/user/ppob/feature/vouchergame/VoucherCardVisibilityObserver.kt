/*
 * Shows or hides the voucher card from a Boolean flag through toVisibilityGone, passing null on
 * unchanged.
 */
package id.co.melmeria.user.ppob.feature.vouchergame

import androidx.lifecycle.Observer
import id.co.melmeria.util.ext.toVisibilityGone
import org.jetbrains.ankox.cardview.v7._CardView

class VoucherCardVisibilityObserver<T>(
    private val cardView: _CardView
) : Observer<Boolean?> {

    override fun onChanged(isVisible: Boolean?) {
        cardView.visibility = isVisible.toVisibilityGone()
    }
}
