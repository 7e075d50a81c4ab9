/*
 * Suspend click handler that asks the owning activity to check contact permission. It casts
 * ankoContext.owner, not uiContext.owner.
 */
package id.co.melmeria.user.ppob.feature.vouchergame

import android.view.View

import kotlinx.coroutines.CoroutineScope

import org.jetbrains.anko.AnkoContext

class VoucherGameUIPermissionHandler(
    val ankoContext: AnkoContext<*>,
    val ui: VoucherGameUI,
    val uiContext: AnkoContext<*>
) {
    suspend operator fun invoke(scope: CoroutineScope, v: View) {
        (ankoContext.owner as VoucherGameActivity).checkContactPermission()
    }
}
