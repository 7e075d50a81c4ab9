package id.co.melmeria.user.ppob.feature.donasi

import android.view.View
import androidx.lifecycle.Observer
import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.data.model.DenomModel
import id.co.melmeria.user.utils.ext.showAppCompatAlertAction
import id.co.melmeria.user.utils.ext.toRupiah
import org.jetbrains.anko.AnkoContext

/**
 * Asks before starting a daily sedekah: the denom's own price when it has one, else the typed
 * amount. Yes goes on to the confirmation page.
 */
internal class DialogSubscribeObserver(
    private val view: View,
    ui: AnkoContext<*>,
    private val donasiUI: DonasiUI
) : Observer<Pair<DenomModel, Long>?> {
    override fun onChanged(t: Pair<DenomModel, Long>?) {
        val (denom, typed) = t ?: return
        val amount = denom.mainProductPrice.takeIf { it > 0L } ?: typed
        val context = view.context
        context.showAppCompatAlertAction(
            message = context.getString(R.string.donasi_subscribe_confirm, amount.toRupiah()),
            positiveAction = { donasiUI.viewModel.subscribe() }
        )
    }
}
