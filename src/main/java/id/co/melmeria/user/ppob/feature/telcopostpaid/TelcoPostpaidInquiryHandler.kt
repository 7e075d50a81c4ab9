/*
 * Click handler that hides the soft keyboard and then asks the view model to run its inquiry.
 */
package id.co.melmeria.user.ppob.feature.telcopostpaid

import android.app.Activity
import android.view.View
import id.co.melmeria.user.utils.ext.hideKeyboard
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.anko.AnkoContext

internal class TelcoPostpaidInquiryHandler(
    private val thisWithInlined: AnkoContext<TelcoPostpaidActivity>,
    private val ui: TelcoPostpaidUI,
    private val uiInlined: AnkoContext<TelcoPostpaidActivity>
) {
    suspend fun invoke(`$this$onClick`: CoroutineScope, it: View) {
        // The keyboard goes away before the inquiry starts, and the owner must be an Activity or
        // this cast throws.
        hideKeyboard(thisWithInlined.owner as Activity)
        ui.viewModel.inquiry()
    }
}
