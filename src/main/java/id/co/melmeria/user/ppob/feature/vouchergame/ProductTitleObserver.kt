/*
 * Shows the product group name, falling back to the pdam_text_holder_denom string resource when
 * the value is null.
 */
package id.co.melmeria.user.ppob.feature.vouchergame

import android.widget.TextView
import androidx.lifecycle.Observer
import id.co.melmeria.user.ppob.R

class ProductTitleObserver<T>(private val textView: TextView) : Observer<String?> {
    override fun onChanged(t: String?) {
        textView.text = t ?: textView.resources.getString(R.string.pdam_text_holder_denom)
    }
}
