package id.co.melmeria.user.travel.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout

/**
 * A TextInputLayout whose error line takes room only while there is an error: the screens set an
 * empty message to clear it, which here also switches the error off.
 */
class CustomTextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.textInputStyle
) : TextInputLayout(context, attrs, defStyleAttr) {

    override fun setError(errorText: CharSequence?) {
        if (errorText.isNullOrEmpty()) {
            super.setError(null)
            isErrorEnabled = false
        } else {
            super.setError(errorText)
        }
    }
}
