package id.co.melmeria.user.ppob.feature.donasi

import androidx.lifecycle.Observer
import com.google.android.material.textfield.TextInputLayout
import id.co.melmeria.util.ErrorWrapper

/**
 * Shows a donor field's error under its input layout; null clears it.
 */
class TextInputErrorObserver(private val textInputLayout: TextInputLayout) : Observer<ErrorWrapper?> {
    override fun onChanged(t: ErrorWrapper?) {
        textInputLayout.error = t?.withContext(textInputLayout.context)
    }
}
