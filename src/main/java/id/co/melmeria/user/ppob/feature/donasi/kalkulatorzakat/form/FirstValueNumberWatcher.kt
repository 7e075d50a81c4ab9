/*
 * Builds an Anko text-watcher block that, after each edit of a plain number field, parses the text
 * and stores it in slot 0 of the form's view model.
 */
package id.co.melmeria.user.ppob.feature.donasi.kalkulatorzakat.form

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.sdk27.coroutines.__TextWatcher

internal class FirstValueNumberWatcher(private val ui: KalkulatorZakatFormUI, private val context: AnkoContext<KalkulatorZakatFormActivity>) : Function1<__TextWatcher,Unit> {
    override fun invoke(receiver: __TextWatcher) = with(receiver) {
        afterTextChanged {
            // Null or blank text clears slot 0. Any other text goes through toLong, so it must be
            // a whole number in Long range; for example, "250" stores 250L.
            ui.viewModel.assignValue(0, if (it?.isBlank() == false) it.toString().toLong() else null)
        }
    }

}
