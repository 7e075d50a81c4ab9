/*
 * Lets data-binding layouts set an ImageView's drawable through an imageResource attribute, using
 * the view's own setter.
 */
@file:JvmName("WalletActivityKt")

package id.co.melmeria.user.ui.wallet

import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter

@BindingAdapter("imageResource")
fun ImageView.setImageResource(@DrawableRes imageRes: Int) {
    setImageResource(imageRes)
}
