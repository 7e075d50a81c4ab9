/*
 * Data binding adapters that let layout XML load an ImageView's image from a URL and switch a
 * view's visibility from a boolean.
 */
package id.co.melmeria.user.payment.commons.util

import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import id.co.melmeria.util.load

@BindingAdapter("app:imageUrl")
fun ImageView.setImageUrl(imageUrl: String?) {
    imageUrl?.let {
        // A null or blank URL skips loading and leaves the current image as it is.
        if (it.isNotBlank()) {
            this.load(it)
        }
    }
}

@BindingAdapter("app:isVisible")
fun bindIsVisible(view: View, isVisible: Boolean) {
    if (isVisible) {
        view.visibility = View.VISIBLE
    } else {
        // INVISIBLE hides the view but keeps its layout space, unlike GONE.
        view.visibility = View.INVISIBLE
    }
}
