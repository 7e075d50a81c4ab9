/*
 * Shows the selected denomination's product group as a title. When the model or its productGroup
 * is null, the placeholder string resource is shown instead.
 */
package id.co.melmeria.user.ppob.feature.tvinternet

import android.widget.TextView

import androidx.lifecycle.Observer

import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.data.model.DenomModel

class DenomTitleObserver(private val textView: TextView) : Observer<DenomModel?> {
    override fun onChanged(t: DenomModel?) {
        textView.text = t?.productGroup ?: textView.context.getString(R.string.pdam_text_holder_denom)
    }
}
