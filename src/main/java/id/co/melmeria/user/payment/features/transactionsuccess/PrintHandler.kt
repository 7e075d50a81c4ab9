/*
 * Sends a print click on to the view model; invoke is suspending, so it can only be called from a
 * coroutine or another suspend function.
 */
package id.co.melmeria.user.payment.features.transactionsuccess

import android.view.View
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.anko.AnkoContext

class PrintHandler(private val withContext: AnkoContext<TransactionSuccessActivity>, private val ui: TransactionSuccessUI, private val uiContext: AnkoContext<TransactionSuccessActivity>) {
    suspend operator fun CoroutineScope.invoke(view: View?) {
        ui.viewModel.onPrintClicked()
    }
}
