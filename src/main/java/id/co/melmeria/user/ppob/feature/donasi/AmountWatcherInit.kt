package id.co.melmeria.user.ppob.feature.donasi

import id.co.melmeria.widget.IDRCurrencyEditText
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.sdk27.coroutines.__TextWatcher

internal class AmountWatcherInit(
    val idrCurrencyEditText: IDRCurrencyEditText,
    val withContext: AnkoContext<*>,
    val donasiUI: DonasiUI, val uiContext: AnkoContext<*>
) : ((__TextWatcher) -> Unit) {
    override fun invoke(p1: __TextWatcher) {
        // Each text change sends the parsed amount, not the raw text, to the view model.
        p1.afterTextChanged { donasiUI.viewModel.onInputManualNominalDonasiChanged(idrCurrencyEditText.amount) }
    }
}
