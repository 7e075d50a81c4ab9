/*
 * Writes the observed nisab amount into the currency input as its decimal digits, for example
 * 85000000 becomes "85000000"; a null amount leaves the field as it is.
 */
package id.co.melmeria.user.ppob.feature.donasi.kalkulatorzakat.form

import androidx.lifecycle.Observer
import id.co.melmeria.widget.IDRCurrencyEditText

internal class NisabValueObserver(
    private val inputNisabValue: IDRCurrencyEditText
) : Observer<Long?> {
    override fun onChanged(it: Long?) {
        it?.let {
            inputNisabValue.setText(it.toString())
        }
    }
}
