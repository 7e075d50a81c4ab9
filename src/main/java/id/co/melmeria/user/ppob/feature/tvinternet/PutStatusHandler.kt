/*
 * Responds to a PUT status event by asking the view model to open the source-of-funds selection
 * screen. The status value itself is not inspected.
 */
package id.co.melmeria.user.ppob.feature.tvinternet

import id.co.melmeria.widget.PutStatus

import org.jetbrains.anko.AnkoContext

/**
 * Show select sof screen
 */
@Suppress("ProtectedInFinal")
internal class PutStatusHandler(
        private val thisWith: AnkoContext<TvInternetActivity?>,
        private val ui: TvInternetUI,
        private val uiInlined: AnkoContext<TvInternetActivity?>
) : (PutStatus) -> Unit {
    override fun invoke(putStatus: PutStatus) {
        ui.viewModel.goToSelectSOF()
    }
}
