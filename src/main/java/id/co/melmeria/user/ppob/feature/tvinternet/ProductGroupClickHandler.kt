/*
 * Forwards a click on the product group field to the view model, which opens the product group
 * list screen. The clicked view is ignored.
 */
package id.co.melmeria.user.ppob.feature.tvinternet

import android.view.View

import org.jetbrains.anko.AnkoContext

/**
 * Show product group list
 */
@Suppress("ProtectedInFinal")
internal class ProductGroupClickHandler(
        private val thisWith: AnkoContext<TvInternetActivity?>,
        private val ui: TvInternetUI,
        private val uiInlined: AnkoContext<TvInternetActivity?>
) {
    operator fun invoke(view: View?) {
        ui.viewModel.openListProductGroupScreen()
    }
}
