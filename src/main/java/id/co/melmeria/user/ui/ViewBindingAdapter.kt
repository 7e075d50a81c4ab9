/*
 * Data-binding adapters: one draws a barcode bitmap built from a string into an ImageView, and the
 * other shows or hides a view.
 */
package id.co.melmeria.user.ui

import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import id.co.melmeria.util.ext.generateBarcode

@BindingAdapter("showAsBarcode")
fun ImageView.setBarcodeImage(barcodeId: String?) {
    // A null id leaves whatever image is already set.
    barcodeId?.let { setImageBitmap(generateBarcode(context, it)) }
}

@BindingAdapter("app:goneUnless")
fun goneUnless(view: View, visible: Boolean) {
    view.visibility = if (visible) View.VISIBLE else View.GONE
}
