/*
 * Switches between two ConstraintLayout groups by subscription state. true shows only the
 * subscribed group, and false shows only the not-subscribed group.
 */
package id.co.melmeria.user.ppob.feature.bpjs.autodebit

import android.view.View

import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer

internal class SubscriptionVisibilityObserver(
    private val subscribedGroup: Group,
    private val notSubscribedGroup: Group
) : Observer<Boolean?> {
    override fun onChanged(isSubscribed: Boolean?) {
        when (isSubscribed) {
            true -> {
                subscribedGroup.visibility = View.VISIBLE
                notSubscribedGroup.visibility = View.GONE
            }
            false -> {
                subscribedGroup.visibility = View.GONE
                notSubscribedGroup.visibility = View.VISIBLE
            }
            // A null state hides both groups, so neither set of views appears until a Boolean
            // arrives.
            null -> {
                subscribedGroup.visibility = View.GONE
                notSubscribedGroup.visibility = View.GONE
            }
        }
    }
}
