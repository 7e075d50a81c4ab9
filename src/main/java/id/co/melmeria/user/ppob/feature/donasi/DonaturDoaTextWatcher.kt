/*
 * After each change, copies the edited text into the view model's donaturDoa, storing an empty
 * string when the Editable is null. The before and during callbacks do nothing.
 */
package id.co.melmeria.user.ppob.feature.donasi

import android.text.Editable
import android.text.TextWatcher
import org.jetbrains.anko.AnkoContext

internal class DonaturDoaTextWatcher(
    val withContext: AnkoContext<*>,
    val donasiUI: DonasiUI, val uiContext: AnkoContext<*>
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        donasiUI.viewModel.donaturDoa = s?.toString() ?: ""
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
