/*
 * Shows or hides the single My Booking button from each Boolean the observer receives, keeping no
 * state between values.
 */
package id.co.melmeria.user.payment.features.transactionsuccess

import android.widget.Button
import androidx.lifecycle.Observer
import id.co.melmeria.util.ext.toVisibilityGone

class MyBookingVisibilityObserver (private val btnMyBooking: Button) : Observer<Boolean> {
    override fun onChanged(it: Boolean) {
        // toVisibilityGone alone decides the resulting visibility.
        btnMyBooking.visibility = toVisibilityGone(it)
    }
}
