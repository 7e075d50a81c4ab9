/*
 * Mirrors emitted source-of-fund balances into a BalanceView, choosing the setter by the source in
 * each pair; sources other than EMONEY and PUT leave the view unchanged.
 */
package id.co.melmeria.user.ppob.feature.pesantrencash

import androidx.lifecycle.Observer
import id.co.melmeria.user.model.SOF
import id.co.melmeria.widget.BalanceView
import org.jetbrains.anko.AnkoContext

class BalanceObserver(
  private val balanceView: BalanceView,

  private val ankoContext: AnkoContext<*>,
  private val ui: PesantrenCashUI,
  private val uiContext: AnkoContext<*>
) : Observer<Pair<SOF, String>?> {
  override fun onChanged(t: Pair<SOF, String>?) {
    // A null emission carries no source, so the source currently held by the view model decides
    // which balance is reset to zero; EMONEY takes a number and PUT a string.
    if (t == null) {
      when (ui.viewModel.getSOF()) {
        SOF.EMONEY -> {
          balanceView.setEmoney(0L)
        }
        SOF.PUT -> {
          balanceView.setPut("0")
        }
        else -> {
        }
      }
    } else {
      when (t.first) {
        SOF.EMONEY -> {
          balanceView.setEmoney(t.second)
        }
        SOF.PUT -> {
          balanceView.setPut(t.second)
        }
        else -> {
        }
      }
    }
  }
}
