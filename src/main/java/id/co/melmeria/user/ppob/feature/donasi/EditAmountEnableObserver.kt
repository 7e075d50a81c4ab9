package id.co.melmeria.user.ppob.feature.donasi

import android.widget.EditText
import androidx.lifecycle.Observer

/**
 * Locks or unlocks typing in the amount field. The field stays enabled, so a tap still reaches the
 * edit icon's touch listener (IdrEditModeObserver) while it is locked.
 */
class EditAmountEnableObserver(private val editText: EditText) : Observer<Boolean?> {
    override fun onChanged(t: Boolean?) {
        editText.isFocusable = t == true
        editText.isFocusableInTouchMode = t == true
    }
}
