/*
 * Suspend click handler that delegates to the view model's openListVoucherGameScreen. The scope
 * and view are ignored.
 */
package id.co.melmeria.user.ppob.feature.vouchergame

import android.view.View

import kotlinx.coroutines.CoroutineScope

import org.jetbrains.anko.AnkoContext

class VoucherGameUIVoucherScreenHandler(
    val ankoContext: AnkoContext<*>,
    val ui: VoucherGameUI,
    val uiContext: AnkoContext<*>
) {
    suspend operator fun invoke(scope: CoroutineScope, v: View) {
        ui.viewModel.openListVoucherGameScreen()
    }
}
