/*
 * Suspend handler that opens the auto-complete suggestion list when show is true. A false show
 * does nothing, and the scope and view are unused.
 */
package id.co.melmeria.user.ppob.feature.vouchergame

import android.view.View

import id.co.melmeria.widget.InstantAutoCompleteTextView

import kotlinx.coroutines.CoroutineScope

import org.jetbrains.anko.AnkoContext

class VoucherGameUIDropDownHandler(
    val autoCompleteTextView: InstantAutoCompleteTextView,
    val ankoContext: AnkoContext<*>,
    val ui: VoucherGameUI,
    val uiContext: AnkoContext<*>
) {
    suspend operator fun invoke(scope: CoroutineScope, v: View, show: Boolean) {
        if (show) {
            (uiContext.owner as VoucherGameActivity).runOnUiThread {
                autoCompleteTextView.showDropDown()
            }
        }
    }
}
