package id.co.melmeria.user.auth.features.pin.verify

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener

/** Two-way `textInput` binding of an EditText: the listener hears every text change. */
@BindingAdapter("textInputAttrChanged")
fun setListener(view: EditText, listener: InverseBindingListener?) {
    listener ?: return
    view.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) = listener.onChange()
    })
}

/** Sets the text only when it differs, so the cursor does not jump while typing. */
@BindingAdapter("textInput")
fun setTextInput(view: EditText, value: String?) {
    if (view.text.toString() != (value ?: "")) view.setText(value)
}

@InverseBindingAdapter(attribute = "textInput")
fun getTextInput(view: EditText): String = view.text.toString()
