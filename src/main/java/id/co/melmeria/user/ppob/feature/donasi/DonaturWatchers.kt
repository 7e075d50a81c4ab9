/*
 * Connects the three donor input fields to the view model. One base watcher forwards the text
 * after each edit, and each subclass only fixes which input handler receives it. The handler is a
 * bound reference, so it targets the view model donasiUI holds when the watcher is built.
 */
package id.co.melmeria.user.ppob.feature.donasi

import android.text.Editable
import android.text.TextWatcher
import org.jetbrains.anko.AnkoContext

/**
 * Hands the field's text to onText after every edit; a null Editable is sent as an empty string.
 */
internal open class DonaturTextWatcher(private val onText: (String) -> Unit) : TextWatcher {
    override fun afterTextChanged(s: Editable?) = onText(s?.toString() ?: "")
    /**
     * The before and during hooks stay empty, so each change reaches the handler once.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}

internal class DonaturNameWatcher(ui: AnkoContext<*>, donasiUI: DonasiUI) :
    DonaturTextWatcher(donasiUI.viewModel::onInputDonaturName)

internal class DonaturPhoneWatcher(ui: AnkoContext<*>, donasiUI: DonasiUI) :
    DonaturTextWatcher(donasiUI.viewModel::onInputDonaturPhone)

internal class DonaturEmailWatcher(ui: AnkoContext<*>, donasiUI: DonasiUI) :
    DonaturTextWatcher(donasiUI.viewModel::onInputDonaturEmail)
