/*
 * Writes an emitted date string into the edit text, wrapped in the label_selected_payment_date
 * format. A null emission keeps the current text.
 */
package id.co.melmeria.user.ppob.feature.bpjs.autodebit

import android.widget.EditText

import androidx.lifecycle.Observer

import id.co.melmeria.user.ppob.R

internal class PaymentDateLabelObserver(
    private val editText: EditText
) : Observer<String?> {
    override fun onChanged(date: String?) {
        date ?: return
        editText.setText(
            editText.resources.getString(
                R.string.label_selected_payment_date,
                date
            )
        )
    }
}
