/*
 * Click handler for the pesantren type field that ignores the coroutine scope and the clicked view
 * and hands the click to the view model.
 */
package id.co.melmeria.user.ppob.feature.pesantrencash

import android.view.View
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.anko.AnkoContext

class PesantrenTypeClickAction(
  private val ankoContext: AnkoContext<*>,
  private val ui: PesantrenCashUI,
  private val uiContext: AnkoContext<*>
) {
  suspend operator fun invoke(scope: CoroutineScope, it: View?) {
    ui.viewModel.onPesantrenTypeClicked()
  }
}
