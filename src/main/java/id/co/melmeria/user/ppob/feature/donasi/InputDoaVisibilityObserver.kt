/*
 * Shows or hides the doa input layout whenever the observed flag changes, turning the possibly
 * null Boolean into a visibility value with toVisibilityGone.
 */
package id.co.melmeria.user.ppob.feature.donasi

import androidx.lifecycle.Observer
import id.co.melmeria.util.ext.toVisibilityGone
import org.jetbrains.ankox.design._TextInputLayout

class InputDoaVisibilityObserver(private val textInputLayout: _TextInputLayout) : Observer<Boolean?> {
    override fun onChanged(t: Boolean?) {
        textInputLayout.visibility = t.toVisibilityGone()
    }
}
