/*
 * Shows or hides textNominalJumlahLain and donasiUI's amount input together by applying
 * toVisibilityGone to the same flag.
 */
package id.co.melmeria.user.ppob.feature.donasi

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import id.co.melmeria.util.ext.toVisibilityGone
import org.jetbrains.anko.AnkoContext

internal class NominalVisibilityObserver(
    val textNominalJumlahLain: TextView,
    val withContext: AnkoContext<*>,
    val donasiUI: DonasiUI, val uiContext: AnkoContext<*>
) : Observer<Boolean?> {
    override fun onChanged(t: Boolean?) {
        textNominalJumlahLain.visibility = toVisibilityGone(t)
        // The amount is reset to 0 only when a hidden input is about to be shown. A value entered
        // while the input is visible survives repeated true updates.
        if (donasiUI.inputNominalEditText.visibility != View.VISIBLE) {
            if (t == true)
                donasiUI.inputNominalEditText.setAmount(0)
        }
        donasiUI.inputNominalEditText.visibility = toVisibilityGone(t)
    }
}
