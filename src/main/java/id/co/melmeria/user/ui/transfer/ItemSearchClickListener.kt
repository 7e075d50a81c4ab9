/*
 * Callback for a click on an item of Parcelable type T.
 */
package id.co.melmeria.user.ui.transfer

import android.os.Parcelable

interface ItemSearchClickListener<T : Parcelable> {
    fun onClickItem(item: T)
}
