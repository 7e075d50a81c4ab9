/*
 * Configures an Anko text watcher so that the nisab currency field reports its parsed amount to
 * the view model's setNishabPrice after every edit.
 */
package id.co.melmeria.user.ppob.feature.donasi.kalkulatorzakat.form

import id.co.melmeria.widget.IDRCurrencyEditText
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.sdk27.coroutines.__TextWatcher

internal class NishabAmountWatcher(
    private val amountEditText: IDRCurrencyEditText,
    private val ui: KalkulatorZakatFormUI,
    private val context: AnkoContext<*>
) : (__TextWatcher) -> Unit {
    override fun invoke(textWatcher: __TextWatcher) {
        textWatcher.apply {
            // Android fires this after each change, including text set from code.
            afterTextChanged {
                ui.viewModel.setNishabPrice(amountEditText.amount)
            }
        }
    }
}
