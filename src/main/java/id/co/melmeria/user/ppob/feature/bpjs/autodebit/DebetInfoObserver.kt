/*
 * Fills the three subscribed-state fields from auto-debit info. They get the billing number, the
 * billing name, and the payment day formatted through label_selected_payment_date.
 */
package id.co.melmeria.user.ppob.feature.bpjs.autodebit

import android.widget.EditText

import androidx.lifecycle.Observer

import id.co.melmeria.user.ppob.R
import id.co.melmeria.user.ppob.commons.data.repository.response.InfoBpjsAutoDebet

internal class DebetInfoObserver(
    private val textParticipantIdSubscribed: EditText,
    private val textParticipantNameSubscribed: EditText,
    private val textPaymentDateSubscribed: EditText
) : Observer<InfoBpjsAutoDebet?> {
    override fun onChanged(debetInfo: InfoBpjsAutoDebet?) {
        // Null emissions leave all three fields unchanged.
        debetInfo ?: return
        textParticipantIdSubscribed.setText(debetInfo.billingNo)
        textParticipantNameSubscribed.setText(debetInfo.billingName)
        // The day goes through a string template first, so the format receives text.
        textPaymentDateSubscribed.setText(
            textPaymentDateSubscribed.context.getString(
                R.string.label_selected_payment_date,
                "${debetInfo.autodebetDate}"
            )
        )
    }
}
