/*
 * Mirrors an optional error wrapper into a text view. A null value clears the text. Otherwise the
 * wrapper turns itself into text using the owning activity as its Context.
 */
package id.co.melmeria.user.ppob.feature.tvinternet

import android.content.Context
import android.widget.TextView

import androidx.lifecycle.Observer

import id.co.melmeria.util.ErrorWrapper

import org.jetbrains.anko.AnkoContext

/**
 * Observer for error text
 */
@Suppress("ProtectedInFinal", "SpellCheckingInspection")
internal class ErrorTextObserver(
        private val errorText: TextView,
        private val thisWith: AnkoContext<TvInternetActivity?>,
        private val ui: TvInternetUI,
        private val uiInlined: AnkoContext<TvInternetActivity?>
) : Observer<ErrorWrapper?> {

    override fun onChanged(value: ErrorWrapper?) {
        // The Elvis fallback keeps the field blank rather than stale when the error is cleared.
        errorText.text = value?.withContext(
                uiInlined.owner as Context
        ) ?: ""
    }
}
