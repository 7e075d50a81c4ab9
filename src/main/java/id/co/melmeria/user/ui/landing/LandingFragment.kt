package id.co.melmeria.user.ui.landing

import androidx.databinding.BindingAdapter

import com.google.android.gms.common.SignInButton

/**
 * Lets layouts bind a Boolean to a SignInButton's enabled state.
 */
@BindingAdapter("setEnabled")
fun setEnabled(button: SignInButton, enabled: Boolean) {
    button.setEnabled(enabled)
}
