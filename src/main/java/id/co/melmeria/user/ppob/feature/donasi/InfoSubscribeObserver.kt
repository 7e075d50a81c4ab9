package id.co.melmeria.user.ppob.feature.donasi

import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import id.co.melmeria.user.ppob.commons.data.model.InfoSubscribeModel
import id.co.melmeria.util.ext.toVisibilityGone
import org.jetbrains.anko.AnkoContext

/**
 * While a daily sedekah subscription is active (status SUBSCRIBE, any case) the unsubscribe button
 * and the subscription note are shown, and the amount field holds the amount given each day;
 * otherwise both are hidden.
 */
internal class InfoSubscribeObserver(
    private val btnUnsubscribe: Button,
    private val noteSubscribe: TextView,
    labelNominal: TextView,
    ui: AnkoContext<*>,
    private val donasiUI: DonasiUI
) : Observer<InfoSubscribeModel?> {
    override fun onChanged(t: InfoSubscribeModel?) {
        val subscribed = t?.status.equals(DonasiViewModel.SUBSCRIBE, true)
        btnUnsubscribe.visibility = subscribed.toVisibilityGone()
        noteSubscribe.visibility = subscribed.toVisibilityGone()
        if (subscribed) donasiUI.inputNominalEditText.setAmount(t?.amount ?: 0L)
    }
}
