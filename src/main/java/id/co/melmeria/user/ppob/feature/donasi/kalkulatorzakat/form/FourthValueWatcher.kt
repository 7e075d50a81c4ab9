/*
 * Builds an Anko text-watcher block that, after each edit of an IDR currency field, pushes the
 * field's amount into slot 3 of the form's view model.
 */
package id.co.melmeria.user.ppob.feature.donasi.kalkulatorzakat.form

import id.co.melmeria.widget.IDRCurrencyEditText
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.sdk27.coroutines.__TextWatcher

internal class FourthValueWatcher(private val text: IDRCurrencyEditText , private val ui: KalkulatorZakatFormUI, private val context: AnkoContext<KalkulatorZakatFormActivity>) : Function1<__TextWatcher,Unit> {
    override fun invoke(receiver: __TextWatcher) = with(receiver) {
        afterTextChanged {
            // Text exactly two characters long clears the slot with null; any other length,
            // including null text, sends text.amount instead.
            ui.viewModel.assignValue(3, if (it?.length == 2) null else text.amount)
        }
    }

}
