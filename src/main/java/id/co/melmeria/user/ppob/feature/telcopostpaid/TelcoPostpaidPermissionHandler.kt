/*
 * Click handler that forwards each tap to the owning TelcoPostpaidActivity's contact-permission
 * check, and the cast throws if the owner is another type.
 */
package id.co.melmeria.user.ppob.feature.telcopostpaid

import android.view.View
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.anko.AnkoContext

internal class TelcoPostpaidPermissionHandler(
    private val thisWithInlined: AnkoContext<TelcoPostpaidActivity>,
    private val ui: TelcoPostpaidUI,
    private val uiInlined: AnkoContext<TelcoPostpaidActivity>
) {
    suspend fun invoke(`$this$onClick`: CoroutineScope, it: View) {
        (thisWithInlined.owner as TelcoPostpaidActivity).checkContactPermission()
    }
}
