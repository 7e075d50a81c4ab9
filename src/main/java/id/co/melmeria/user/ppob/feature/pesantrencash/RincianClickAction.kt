/*
 * Click handler for the Rincian button that ignores the coroutine scope and the clicked view and
 * only notifies the view model.
 */
package id.co.melmeria.user.ppob.feature.pesantrencash

import android.view.View
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.anko.AnkoContext

class RincianClickAction(
  private val ankoContext: AnkoContext<*>,
  private val ui: PesantrenCashUI,
  private val uiContext: AnkoContext<*>
) {
  suspend operator fun invoke(scope: CoroutineScope, view: View?) {
    ui.viewModel.onBtnRincianClick()
  }

}
