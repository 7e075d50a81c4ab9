/*
 * Observer that enables the next button only when the emitted value is true; false and null both
 * disable it.
 */
package id.co.melmeria.user.ppob.feature.pln

import android.widget.Button

import androidx.lifecycle.Observer

internal class PlnNextButtonObserver(
    private val button: Button
) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        button.isEnabled = value == true
    }
}
