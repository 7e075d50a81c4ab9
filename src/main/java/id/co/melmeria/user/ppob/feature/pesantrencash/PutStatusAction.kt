/*
 * Callback for a PUT status widget that ignores the status value and asks the view model to open
 * source-of-fund selection.
 */
package id.co.melmeria.user.ppob.feature.pesantrencash

import id.co.melmeria.widget.PutStatus
import org.jetbrains.anko.AnkoContext

class PutStatusAction(
  private val ankoContext: AnkoContext<*>,
  private val ui: PesantrenCashUI,
  private val uiContext: AnkoContext<*>
) : (PutStatus) -> Unit {
  override fun invoke(p1: PutStatus) {
    ui.viewModel.goToSelectSOF()
  }
}
