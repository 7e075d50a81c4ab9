/*
 * Reports whether a subscription info's status matches SUBSCRIBE.
 */
package id.co.melmeria.user.ppob.feature.donasi

import androidx.arch.core.util.Function

import id.co.melmeria.user.ppob.commons.data.model.InfoSubscribeModel

internal object SubscribeStatusFunction : Function<InfoSubscribeModel, Boolean> {
    override fun apply(input: InfoSubscribeModel): Boolean {
        // The comparison ignores case, so a status of "subscribe" or "Subscribe" also yields true.
        return input.status.equals("SUBSCRIBE", true)
    }
}
