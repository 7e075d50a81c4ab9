/*
 * Data-binding adapter for the imageProfile attribute: loads the URL with a circle crop, skipping
 * null or blank values.
 */
package id.co.melmeria.user.kyc.ui.upgrade

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import id.co.melmeria.util.loadWithCircleCrop

@BindingAdapter(value = ["imageProfile"])
fun ImageView.setImageProfile(imageUrl: String?) {
    imageUrl?.let {
        if (it.isNotBlank()) {
            loadWithCircleCrop(imageUrl)
        }
    }
}
