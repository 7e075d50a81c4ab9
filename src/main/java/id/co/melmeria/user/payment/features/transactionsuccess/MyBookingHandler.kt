/*
 * Forwards a My Booking click to the view model; invoke is a member extension, so calling it needs
 * a CoroutineScope receiver and the handler in scope.
 */
package id.co.melmeria.user.payment.features.transactionsuccess

import android.view.View
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.anko.AnkoContext

class MyBookingHandler (private val withContext: AnkoContext<TransactionSuccessActivity>, private val ui: TransactionSuccessUI, private val uiContext: AnkoContext<TransactionSuccessActivity>) {
    suspend operator fun CoroutineScope.invoke(view: View?) {
        ui.viewModel.onMyBookingClicked()
    }
}
