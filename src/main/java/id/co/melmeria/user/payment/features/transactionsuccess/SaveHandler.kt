/*
 * Passes a save click to the view model; invoke must be called inside a CoroutineScope with the
 * handler in scope, for example through with(handler).
 */
package id.co.melmeria.user.payment.features.transactionsuccess

import android.view.View
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.anko.AnkoContext

class SaveHandler(private val withContext: AnkoContext<TransactionSuccessActivity>, private val ui: TransactionSuccessUI, private val uiContext: AnkoContext<TransactionSuccessActivity>) {
    suspend operator fun CoroutineScope.invoke(view: View?) {
        ui.viewModel.onSaveClicked()
    }
}
