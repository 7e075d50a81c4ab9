/*
 * Forwards a done click to the view model through a suspending invoke that has a CoroutineScope
 * receiver, so it runs as a coroutine click body.
 */
package id.co.melmeria.user.payment.features.transactionsuccess

import android.view.View
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.anko.AnkoContext

class DoneHandler (private val withContext: AnkoContext<TransactionSuccessActivity>, private val ui: TransactionSuccessUI, private val uiContext: AnkoContext<TransactionSuccessActivity>) {
    suspend operator fun CoroutineScope.invoke(view: View?) {
        ui.viewModel.onDoneClicked()
    }
}
