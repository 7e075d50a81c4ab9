/*
 * A callback for a tapped list item, limited to Parcelable types.
 */
package id.co.melmeria.user.adapter

import android.os.Parcelable

interface OnItemClickListener<T: Parcelable> {
    fun onItemClick(item: T)
}
