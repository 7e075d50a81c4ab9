/*
 * Routes a share click to the view model, reading ui.viewModel on every call, so it uses whatever
 * that property returns at click time.
 */
package id.co.melmeria.user.payment.features.transactionsuccess

import android.view.View
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.anko.AnkoContext

class ShareHandler(private val withContext: AnkoContext<TransactionSuccessActivity>, private val ui: TransactionSuccessUI, private val uiContext: AnkoContext<TransactionSuccessActivity>) {
    suspend operator fun CoroutineScope.invoke(view: View?) {
        ui.viewModel.onShareClicked()
    }
}
