/*
 * Coroutine click handler that ignores the clicked view and asks the view model to navigate to the
 * product list.
 */
package id.co.melmeria.user.ppob.feature.pdam

import android.view.View
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.anko.AnkoContext

internal class ProductListLoader(withAnkoContext: AnkoContext<PdamActivity>, private val pdamUi: PdamUI, ankoContext: AnkoContext<PdamActivity>) {
    suspend operator fun CoroutineScope.invoke(view: View) {
        pdamUi.viewModel.navGetListProduct()
    }
}
