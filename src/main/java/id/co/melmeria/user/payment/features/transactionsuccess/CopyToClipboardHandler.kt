/*
 * Acts as a (String, String) -> Unit callback that passes both strings, in the same order, to the
 * view model's copy-to-clipboard method.
 */
package id.co.melmeria.user.payment.features.transactionsuccess

import org.jetbrains.anko.AnkoContext

class CopyToClipboardHandler(private val withContext: AnkoContext<TransactionSuccessActivity>, private val ui: TransactionSuccessUI, private val uiContext: AnkoContext<TransactionSuccessActivity>): Function2<String, String, Unit> {
    override fun invoke(p1: String, p2: String) {
        ui.viewModel.onCopyToClipboardClicked(p1, p2)
    }

}
