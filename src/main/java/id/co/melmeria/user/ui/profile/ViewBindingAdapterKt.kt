/*
 * Data binding adapters for profile views: an image setter with a fallback icon, and an error
 * setter for text input layouts.
 */
@file:JvmName("ViewBindingAdapterKt")

package id.co.melmeria.user.ui.profile

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.google.android.material.textfield.TextInputLayout
import id.co.melmeria.user.R
import id.co.melmeria.util.ErrorWrapper
import id.co.melmeria.util.loadWithCircleCrop

@BindingAdapter("imageProfileFallback")
fun ImageView.setImageProfile(imageUrl: String?) {
	// A null, empty or blank URL shows the bundled profile icon instead of loading anything.
	if (imageUrl.isNullOrBlank()) {
		setImageResource(R.drawable.ic_profile_blue)
	} else {
		this.loadWithCircleCrop(imageUrl)
	}
}

@BindingAdapter("errorMessage")
fun TextInputLayout.setErrorMessage(errorWrapper: ErrorWrapper?) {
    // A null wrapper clears the error text and switches error display off; a non-null one is
    // resolved against the view's context.
    this.error = errorWrapper?.withContext(this.context)
	this.isErrorEnabled = errorWrapper != null
}
