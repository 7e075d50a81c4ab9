/*
 * Gives the screen a suspend callable that starts the view model's inquiry through the UI. The
 * coroutine scope and the clicked view arrive as arguments.
 */
package id.co.melmeria.user.ppob.feature.tvinternet

import android.view.View

import kotlinx.coroutines.CoroutineScope

import org.jetbrains.anko.AnkoContext

class InquiryAction(
    private val thisWith: AnkoContext<*>,
    private val ui: TvInternetUI,
    private val uiContext: AnkoContext<*>
) {
    suspend operator fun invoke(scope: CoroutineScope, view: View?) {
        ui.viewModel.inquiry()
    }
}
