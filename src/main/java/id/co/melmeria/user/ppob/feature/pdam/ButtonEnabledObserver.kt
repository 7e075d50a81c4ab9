/*
 * Mirrors each observed Boolean onto a button's enabled flag; the value must not be null.
 */
package id.co.melmeria.user.ppob.feature.pdam

import android.widget.Button

import androidx.lifecycle.Observer

class ButtonEnabledObserver<T> internal constructor(
    private val button: Button): Observer<Boolean?>{
    override fun onChanged(t: Boolean?) {
        button.isEnabled = t!!
    }
}
