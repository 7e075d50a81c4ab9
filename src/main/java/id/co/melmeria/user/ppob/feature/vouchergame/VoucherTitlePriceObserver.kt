/*
 * Copies a title/price pair into two TextViews, first to the title and second to the price; a null
 * pair leaves both texts unchanged.
 */
package id.co.melmeria.user.ppob.feature.vouchergame

import android.widget.TextView
import androidx.lifecycle.Observer

class VoucherTitlePriceObserver<T>(
    private val textVoucherTitle: TextView,
    private val textVoucherPrice: TextView
) : Observer<Pair<String, String>?> {

    override fun onChanged(titlePrice: Pair<String, String>?) {
        if (titlePrice != null) {
            textVoucherTitle.text = titlePrice.first
            textVoucherPrice.text = titlePrice.second
        }
    }
}
