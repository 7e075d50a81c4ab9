/*
 * Mirrors a non-null Boolean LiveData value onto a button's enabled state.
 */
package id.co.melmeria.user.ppob.feature.tvinternet

import android.widget.Button

import androidx.lifecycle.Observer

class EnabledObserver(
    private val button: Button
) : Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        button.isEnabled = t
    }
}
