package id.co.melmeria.user.travel.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout

/**
 * A TextInputLayout whose error line takes room only while there is an error: the screens set an
 * empty message to clear it, which here also switches the error off.
 */
class CustomTextInputLayout : TextInputLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun setError(errorText: CharSequence?) {
        if (errorText.isNullOrEmpty()) {
            super.setError(null)
            isErrorEnabled = false
        } else {
            super.setError(errorText)
        }
    }
}
