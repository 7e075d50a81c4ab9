/*
 * Observer that mirrors the latest error into a text view.
 */
package id.co.melmeria.user.ppob.feature.vouchergame

import android.content.Context
import android.widget.TextView

import androidx.lifecycle.Observer

import id.co.melmeria.util.ErrorWrapper

import org.jetbrains.anko.AnkoContext

class VoucherGameUIErrorObserver(
    val errorText: TextView,
    val ankoContext: AnkoContext<*>,
    val ui: VoucherGameUI,
    val uiContext: AnkoContext<*>
) : Observer<ErrorWrapper?> {
    override fun onChanged(error: ErrorWrapper?) {
        // A null error clears the text. Otherwise the wrapper is resolved with the UI owner, so
        // that owner must be a Context.
        errorText.text = error?.withContext(uiContext.owner as Context) ?: ""
    }
}
